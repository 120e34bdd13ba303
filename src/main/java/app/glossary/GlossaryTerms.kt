/*
 * Holds a list of glossary items and provides a Retrofit converter that builds it from a response
 * body, parsing each object under "terms" with GlossaryItem's JSON parser.
 */
package app.glossary

import app.json.jsonResponseConverter
import app.json2.optObjectList
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

class GlossaryTerms(private val terms: List<GlossaryItem> = emptyList()) {
  companion object {
    private val jsonParser: (JSONObject) -> GlossaryTerms = { json -> GlossaryTerms(json.optObjectList("terms", GlossaryItem.jsonParser)) }
    val responseParser: Converter<ResponseBody, GlossaryTerms> = jsonResponseConverter(jsonParser)
  }

  fun getTerms() = terms
}
