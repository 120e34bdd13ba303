/*
 * Carries a channel image upload; toMap gives snake_case keys, and the companion passes toMap to
 * jsonRequestConverter to build the body converter.
 */
package app.channels

import app.json.jsonRequestConverter
import okhttp3.RequestBody
import retrofit2.Converter

data class AttachmentRequest(
    val channelGuid: String,
    val imageData: String,
    val imageType: String
) {

    fun toMap(): Map<String, Any> = mapOf(
        "channel_guid" to channelGuid,
        "image_data" to imageData,
        "image_type" to imageType
    )

    companion object {
        val requestBodyMapper: Converter<*, RequestBody> = jsonRequestConverter(AttachmentRequest::toMap)
    }
}
