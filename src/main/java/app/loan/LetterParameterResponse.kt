/*
 * Holds a letter's doc type, body, subject, cc list and optional loan document guid. Its
 * converters parse it with LetterParameterParser and write it with LetterParameterSerializer,
 * using the keys doc, subject, body, cc and loan_doc_guid.
 */
package app.loan

import app.json.jsonRequestConverter
import app.json.jsonResponseConverter
import retrofit2.Converter
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject

data class LetterParameterResponse(
    val doc: String,
    val body: String,
    val subject: String,
    val ccList: List<String>,
    val loanDocGuid: String?,
) {
    companion object {
        private val PARSER: (JSONObject) -> LetterParameterResponse = LetterParameterParser
        val responseConverter: Converter<ResponseBody, LetterParameterResponse> = jsonResponseConverter(PARSER)
        val requestConverter: Converter<*, RequestBody> = jsonRequestConverter(LetterParameterSerializer)
    }
}
