/*
 * Reads a PartnerContact from a JSON object, one key per constructor argument in order. The
 * partner reference uses guid and pid through parseContactOrEmpty, while the servicer reference
 * uses servicer_guid and servicer_id through parseContact.
 */
package app.contacts3

import app.json2.optBoolean
import app.json2.optString
import app.json2.optStringOr
import org.json.JSONObject

object PartnerJsonParser : (JSONObject) -> Contact.PartnerContact
{
    // Defaults differ by key: title falls back to res:partner and primaryContact to false.
    // display_share_button and the four notification flags fall back to true. Key names mix
    // snake_case and camelCase (primaryContact, shortUrl, formattedAddress), so any rename on
    // either side must match the exact spelling.
    override fun invoke(json: JSONObject) = Contact.PartnerContact(
            parseContactOrEmpty(json, ContactType.PARTNER, "guid", "pid"),
            json.optStringOr("title", "res:partner"),
            json.optString("name"),
            json.optString("last_name"),
            json.optString("formatted_phone"),
            json.optString("unformatted_phone"),
            json.optString("formatted_office_phone"),
            json.optString("unformatted_office_phone"),
            json.optString("email"),
            json.optString("website"),
            json.optString("bio"),
            json.optString("license"),
            json.optString("profile_img_url"),
            json.optString("header_img_url"),
            json.optString("street1"),
            json.optString("street2"),
            json.optString("city"),
            json.optString("state"),
            json.optString("zip"),
            json.optBoolean("primaryContact", false),
            json.optBoolean("display_share_button", true),
            json.optString("shortUrl"),
            json.optString("id"),
            json.optString("formattedAddress"),
            json.optString("enrollment_status"),
            json.optBoolean("send_install_notifications", true),
            json.optBoolean("email_milestone_progress", true),
            json.optBoolean("push_milestone_progress", true),
            json.optBoolean("push_document_upload_notification", true),
            parseContact(json, ContactType.SERVICER, "servicer_guid", "servicer_id"),
            json.optString("company_name")
    )
}
