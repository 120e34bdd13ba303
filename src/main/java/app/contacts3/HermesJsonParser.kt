package app.contacts3

import app.json2.optString
import app.json2.optStringOr
import org.json.JSONObject

internal object HermesJsonParser : (JSONObject) -> Contact.HermesContact
{
    // A missing title falls back to the "res:client" resource key.
    override fun invoke(json: JSONObject) = Contact.HermesContact(
            contactRef(json, ActionOption.HERMES, "guid"),
            optString(json, "profile_img_url"),
            optString(json, "name"),
            optString(json, "last_name"),
            optString(json, "unformatted_phone"),
            optString(json, "email"),
            optStringOr(json, "title", "res:client"),
            optString(json, "last_activity_at"),
            optString(json, "phone"),
            optString(json, "cell_phone")
    )
}
