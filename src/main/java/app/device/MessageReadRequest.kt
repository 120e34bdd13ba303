/*
 * Request for a device and conversation that turns into a snake_case map for a Retrofit body
 * converter.
 */
package app.device

import app.json.jsonRequestConverter
import retrofit2.Converter
import okhttp3.RequestBody

data class MessageReadRequest(val deviceId: String, val conversationId: String) {

    fun toSerializedMap(): Map<String, Any> = mapOf(
        "device_id"       to deviceId,
        "conversation_id" to conversationId)

    companion object RequestConverter {

        // Built from `toSerializedMap`, so the body carries exactly the keys "device_id" and
        // "conversation_id".
        val Converter: Converter<*, RequestBody> = jsonRequestConverter(MessageReadRequest::toSerializedMap)

    }

}
