/*
 * Request carrying a message text and optional loan identifiers, with a Retrofit body converter
 * built from `MessageRequestToMap`.
 */
package app.device

import app.json.jsonRequestConverter
import retrofit2.Converter
import okhttp3.RequestBody

/**
 * Every field has a default, so `MessageRequest()` gives null GUIDs and an empty message.
 */
data class MessageRequest(val loanGuid: String? = null, val loanAppGuid: String? = null, val message: String = "") {

    companion object RequestConverter {

        val Converter: Converter<*, RequestBody> = jsonRequestConverter(MessageRequestToMap)

    }

}
