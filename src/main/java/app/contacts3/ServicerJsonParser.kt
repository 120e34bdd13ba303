package app.contacts3

import app.json2.optBoolean
import app.json2.optString
import app.json2.optStringOr
import org.json.JSONObject

internal object ServicerJsonParser : (JSONObject) -> Contact.LoContact
{
    override fun invoke(json: JSONObject): Contact.LoContact
    {
        // The guid comes from "guid" and the id from "sid".
        val ref = contactRef(json, ActionOption.SERVICER, "guid", "sid")
        val imgUrl = optString(json, "imgUrl")
        val name = optString(json, "servicerName")
        val lastName = optString(json, "servicerLastName")
        val phone = optString(json, "servicerUnformattedPhone")
        val email = optString(json, "servicerEmail")
        val title = optString(json, "servicerTitle")
        val officePhone = optString(json, "servicerOfficeUnformattedPhone")
        val website = optString(json, "servicerWebsite")
        val license = optString(json, "servicerLicense")
        val address = optString(json, "servicerFormattedAddress")
        val headerImgUrl = optString(json, "headerImgUrl")
        val bio = optString(json, "servicerMsg")
        val enrollmentStatus = optString(json, "enrollmentStatus")
        val shortUrl = optString(json, "shortUrl")
        // The JSON "defaultCode" becomes the shortUrlId.
        val defaultCode = optString(json, "defaultCode")
        // Contacts are not primary unless the JSON says so.
        val isPrimaryContact = optBoolean(json, "isPrimaryContact", false)
        // The share button is shown unless the JSON turns it off.
        val displayShareButton = optBoolean(json, "display_share_button", true)
        // hasCobrand is not read here, so contacts parsed from JSON always keep the default false.
        val company = optStringOr(json, "effectiveCompanyName", "")
        return Contact.LoContact(
                ref = ref,
                imgUrl = imgUrl,
                name = name,
                lastName = lastName,
                phone = phone,
                email = email,
                title = title,
                officePhone = officePhone,
                website = website,
                license = license,
                address = address,
                headerImgUrl = headerImgUrl,
                bio = bio,
                enrollmentStatus = enrollmentStatus,
                shortUrl = shortUrl,
                isPrimaryContact = isPrimaryContact,
                displayShareButton = displayShareButton,
                shortUrlId = defaultCode,
                company = company
        )
    }
}
