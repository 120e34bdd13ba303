/*
 * Reads a ProspectContact from a JSON object, taking the reference from the guid and sid keys.
 */
package app.contacts3

import app.json2.optString
import org.json.JSONObject

object ProspectJsonParser : (JSONObject) -> Contact.ProspectContact
{
    override fun invoke(json: JSONObject): Contact.ProspectContact
    {
        val ref = parseContactOrEmpty(json, ContactType.PROSPECT, "guid", "sid")
        val imgUrl = json.optString("imgUrl")
        // Names, phone, email and title come from servicer-prefixed keys, the same keys
        // ServicerJsonParser reads.
        val firstName = json.optString("servicerName")
        val lastName = json.optString("servicerLastName")
        val phone = json.optString("servicerUnformattedPhone")
        val email = json.optString("servicerEmail")
        val title = json.optString("servicerTitle")
        val createdAt = json.optString("createdAt")
        // Email goes before phone, matching the argument order in ProspectApiParser.
        return Contact.ProspectContact(ref, firstName, lastName, email, phone, imgUrl, title, createdAt)
    }
}
