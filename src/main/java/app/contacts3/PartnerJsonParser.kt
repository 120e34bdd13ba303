package app.contacts3

import app.json2.optBoolean
import app.json2.optString
import app.json2.optStringOr
import org.json.JSONObject

internal object PartnerJsonParser : (JSONObject) -> Contact.PartnerContact
{
    override fun invoke(json: JSONObject) = Contact.PartnerContact(
            contactRef(json, ActionOption.PARTNER, "guid", "pid"),
            optStringOr(json, "title", "res:partner"),
            optString(json, "name"),
            optString(json, "last_name"),
            optString(json, "formatted_phone"),
            optString(json, "unformatted_phone"),
            optString(json, "formatted_office_phone"),
            optString(json, "unformatted_office_phone"),
            optString(json, "email"),
            optString(json, "website"),
            optString(json, "bio"),
            optString(json, "license"),
            optString(json, "profile_img_url"),
            optString(json, "header_img_url"),
            optString(json, "street1"),
            optString(json, "street2"),
            optString(json, "city"),
            optString(json, "state"),
            optString(json, "zip"),
            optBoolean(json, "primaryContact", false),
            optBoolean(json, "display_share_button", true),
            optString(json, "shortUrl"),
            optString(json, "id"),
            optString(json, "formattedAddress"),
            optString(json, "enrollment_status"),
            optBoolean(json, "send_install_notifications", true),
            optBoolean(json, "email_milestone_progress", true),
            optBoolean(json, "push_milestone_progress", true),
            optBoolean(json, "push_document_upload_notification", true),
            ownerContactRef(json, ActionOption.SERVICER, "servicer_guid", "servicer_id"),
            optString(json, "company_name")
    )
}
