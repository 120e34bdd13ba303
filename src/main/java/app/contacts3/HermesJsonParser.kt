/*
 * Reads a HermesContact from a JSON object. The reference is taken from the guid key, and each
 * other field is read from its own key.
 */
package app.contacts3

import app.json2.optString
import app.json2.optStringOr
import org.json.JSONObject

object HermesJsonParser : (JSONObject) -> Contact.HermesContact
{
    // Only the title has an explicit fallback, res:client. The other keys get whatever optString
    // returns for an absent key.
    override fun invoke(json: JSONObject) = Contact.HermesContact(
            parseContactOrEmpty(json, ContactType.HERMES, "guid"),
            json.optString("profile_img_url"),
            json.optString("name"),
            json.optString("last_name"),
            json.optString("unformatted_phone"),
            json.optString("email"),
            json.optStringOr("title", "res:client"),
            json.optString("last_activity_at"),
            json.optString("phone"),
            json.optString("cell_phone")
    )
}
