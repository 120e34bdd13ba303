/*
 * Builds the attachment guid from a JSON response; optString returns an empty string for an absent
 * key rather than throwing.
 */
package app.channels

import app.json.jsonResponseConverter
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

data class AttachmentResponse(
    val guid: String
) {

    companion object {

        private val parser: (JSONObject) -> AttachmentResponse = { AttachmentResponse(
            it.optString("channel_message_attachment_guid")
        ) }

        val responseBodyMapper: Converter<ResponseBody, AttachmentResponse> = jsonResponseConverter(parser)
    }
}
