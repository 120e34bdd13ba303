/*
 * Builds a `Message` from a JSON object by reading fixed keys through the `json2` helpers, with no
 * stored bytes and marked as not seen.
 */
package app.device

import app.json2.optBoolean as jsonBoolean
import app.json2.optDate
import app.json2.optObject
import app.json2.optString as jsonString
import org.json.JSONObject

internal object MessageFromJson: (JSONObject) -> Message {

    override fun invoke(properties: JSONObject): Message {
        // `isRead` falls back to false when "client_read_msg" is absent. The "from" object, when
        // read, goes through `MessageSource.fromJson`.
        return Message(
            serverMessageId = properties.jsonString("id"),
            encryptedMessage = ByteArray(0),
            action = properties.jsonString("action"),
            origin = properties.jsonString("origin"),
            detail = properties.jsonString("detail"),
            isRead = properties.jsonBoolean("client_read_msg", false),
            isSeen = false,
            createdAt = properties.optDate("created_at"),
            source = properties.optObject("from", MessageSource.fromJson)
        ).apply {
            // `subtitle` is not a constructor parameter, so it is assigned from "message" inside
            // `apply` on the new instance.
            subtitle = properties.jsonString("message")
        }
    }

}
