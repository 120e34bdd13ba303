/*
 * Sender name and email, with builders from JSON and from a node's `from_user`, plus a map form
 * built by `toMap`.
 */
package app.device

import app.fragments.PushMessageRecordDetails
import app.json.jsonRequestConverter
import org.json.JSONObject

data class MessageSource(val name: String, val email: String) {

    fun toMap(): Map<String, String> = mapOf(
        "name"  to name,
        "email" to email
    )

    companion object Serializer {

        val fromJson: (JSONObject) -> MessageSource = MessageSourceFromJson
        // Nullable in and out: a missing sender gives a null source rather than an empty one.
        val fromNode: (PushMessageRecordDetails.From_user?) -> MessageSource? = MessageSourceFromNode
        // Built from `MessageSourceToMap`, which simply returns `toMap()`, so its keys are "name"
        // and "email".
        private val requestConverter = jsonRequestConverter(MessageSourceToMap)
    }
}
