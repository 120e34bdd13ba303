/*
 * Holds a list of prospects and converts it between JSON and objects for Retrofit. The parser
 * builds it from the "prospects" array, and toMap writes the same key back, so the two converters
 * read and write the same shape.
 */
package app.prospect

import app.json.jsonRequestConverter
import app.json.jsonResponseConverter
import app.json2.optObjectList
import retrofit2.Converter
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import share.Prospect

data class ProspectResponse(val prospects: List<Prospect>) {

    /**
     * Each prospect becomes its own map, which gives the request converter nested values to
     * serialize.
     */
    fun toMap(): Map<String, Any> {
        return mapOf("prospects" to prospects.map { it.toMap() })
    }

    companion object {

        private val parser: (JSONObject) -> ProspectResponse = object : (JSONObject) -> ProspectResponse {
            override fun invoke(json: JSONObject): ProspectResponse {
                return ProspectResponse(json.optObjectList("prospects", Prospect.fromJsonFunction))
            }
        }

        val responseConverter: Converter<ResponseBody, ProspectResponse> = jsonResponseConverter(parser)

        private val requestConverter: Converter<*, RequestBody> = jsonRequestConverter(
            object : (ProspectResponse) -> Map<String, Any> {
                override fun invoke(response: ProspectResponse): Map<String, Any> {
                    return response.toMap()
                }
            }
        )
    }
}
