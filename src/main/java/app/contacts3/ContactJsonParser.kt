/*
 * Builds a TeamMemberContact from a team-member JSON object. The "guid" key supplies both guid and
 * id through parseContactOrEmpty, so a missing guid gives an empty TEAM_MEMBER reference, and the
 * other fields are read by name.
 */
package app.contacts3

import app.json2.optString
import org.json.JSONObject

object ContactJsonParser : (JSONObject) -> Contact.TeamMemberContact {
    override fun invoke(json: JSONObject): Contact.TeamMemberContact {
        return Contact.TeamMemberContact(
            contactID = parseContactOrEmpty(json, ContactType.TEAM_MEMBER, "guid"),
            profileImgUrl = json.optString("profile_img_url"),
            firstName = json.optString("first_name"),
            lastName = json.optString("last_name"),
            unformattedPhone = json.optString("unformatted_phone"),
            title = json.optString("title"),
            name = json.optString("name"),
            email = json.optString("email")
        )
    }
}
