/*
 * Models a share-by-email request and turns its four fields into a snake_case key map, which a
 * shared JSON converter uses to build request bodies.
 */
package app.contacts3

import app.json.jsonRequestConverter
import okhttp3.RequestBody
import retrofit2.Converter

data class ShareByEmailRequest(
    private val toEmail: String,
    private val servicerGuid: String?,
    private val partnerGuid: String?,
    private val shareType: String?,
) {
    /**
     * Optional fields that are null stay in the map as null values rather than being dropped.
     */
    fun toSerializedMap(): Map<String, Any?> = mapOf(
        "to_email" to toEmail,
        "servicer_guid" to servicerGuid,
        "partner_guid" to partnerGuid,
        "share_type" to shareType
        )
    companion object {
        val requestBodyFactory: Converter<*, RequestBody> = jsonRequestConverter(ShareByEmailRequest::toSerializedMap)
    }
}
