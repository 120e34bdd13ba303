package app.contacts3

import app.json2.optString
import org.json.JSONObject

/**
 * Builds a team member from REST JSON; the reference is empty when "guid" is absent or blank.
 */
object ContactJsonParser : (JSONObject) -> Contact.TeamMemberContact {
    override fun invoke(json: JSONObject): Contact.TeamMemberContact {
        return Contact.TeamMemberContact(
            contactId = parseContactOrEmpty(json, ContactType.TEAM_MEMBER, "guid"),
            imageUrl = optString(json, "profile_img_url"),
            firstName = optString(json, "first_name"),
            lastName = optString(json, "last_name"),
            unformattedPhone = optString(json, "unformatted_phone"),
            role = optString(json, "title"),
            fullName = optString(json, "name"),
            email = optString(json, "email")
        )
    }
}
