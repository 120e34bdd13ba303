/*
 * Builds a `MessageSource` from the "name" and "email" keys of a JSON object.
 */
package app.device

import app.json2.optString as jsonString
import org.json.JSONObject

internal object MessageSourceFromJson: (JSONObject) -> MessageSource {

    override fun invoke(properties: JSONObject) = MessageSource(properties.jsonString("name"), properties.jsonString("email"))
}
