/*
 * Models an email letter as a subject and a body, with converters in both directions. Responses
 * are parsed by LetterEmailResponseParser and requests are written by
 * LetterEmailResponseSerializer, both using the keys subject and body.
 */
package app.loan

import app.json.jsonRequestConverter
import app.json.jsonResponseConverter
import retrofit2.Converter
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * @property subject Email subject line.
 * @property body Email body.
 */
data class LetterEmailResponse(
    val subject: String,
    val body: String,
) {
    companion object {
        private val PARSER: (JSONObject) -> LetterEmailResponse = LetterEmailResponseParser
        val responseConverter: Converter<ResponseBody, LetterEmailResponse> = jsonResponseConverter(PARSER)
        val requestConverter: Converter<*, RequestBody> = jsonRequestConverter(LetterEmailResponseSerializer)
    }
}
