package app.contacts3

import app.json2.optString
import org.json.JSONObject

internal object ProspectJsonParser : (JSONObject) -> Contact.ProspectContact
{
    override fun invoke(json: JSONObject): Contact.ProspectContact
    {
        // Prospect JSON reuses the servicer field names, so each value is read from a servicer*
        // key.
        val ref = contactRef(json, ActionOption.PROSPECT, "guid", "sid")
        val imgUrl = optString(json, "imgUrl")
        val firstName = optString(json, "servicerName")
        val lastName = optString(json, "servicerLastName")
        val phone = optString(json, "servicerUnformattedPhone")
        val email = optString(json, "servicerEmail")
        val title = optString(json, "servicerTitle")
        val createdAt = optString(json, "createdAt")
        // The arguments are passed by position and in constructor order: email comes before phone.
        return Contact.ProspectContact(ref, firstName, lastName, email, phone, imgUrl, title, createdAt)
    }
}
