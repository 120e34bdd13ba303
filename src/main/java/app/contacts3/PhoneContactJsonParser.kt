/*
 * Rebuilds a PhoneContact from JSON. The id defaults to -1 when absent, and the thumbnail string
 * is parsed into a Uri. The email and phone lists become mutable sets, which drops duplicate
 * entries.
 */
package app.contacts3

import android.net.Uri
import app.json2.optLong
import app.json2.optString
import app.json2.optStringList
import org.json.JSONObject

object PhoneContactJsonParser : (JSONObject) -> Contact.PhoneContact
{
    override fun invoke(json: JSONObject) = Contact.PhoneContact(
            json.optLong("phone_contact_id", -1L),
            json.optString("display_name"),
            Uri.parse(json.optString("thumbnail_url")),
            json.optStringList("emails").toMutableSet(),
            json.optStringList("phones").toMutableSet()
    )
}
