/*
 * Reads a LoContact from a flat JSON object. Each value is first read into a local from a mostly
 * servicer-prefixed camelCase key, and then all of them are passed to the constructor by name. The
 * reference comes from the guid and sid keys through parseContactOrEmpty.
 */
package app.contacts3

import app.json2.optBoolean
import app.json2.optString
import app.json2.optStringOr
import org.json.JSONObject

object ServicerJsonParser : (JSONObject) -> Contact.LoContact
{
    override fun invoke(json: JSONObject): Contact.LoContact
    {
        val ref = parseContactOrEmpty(json, ContactType.SERVICER, "guid", "sid")
        val imgUrl = json.optString("imgUrl")
        val name = json.optString("servicerName")
        val lastName = json.optString("servicerLastName")
        val phone = json.optString("servicerUnformattedPhone")
        val email = json.optString("servicerEmail")
        val title = json.optString("servicerTitle")
        val officePhone = json.optString("servicerOfficeUnformattedPhone")
        val website = json.optString("servicerWebsite")
        val license = json.optString("servicerLicense")
        val address = json.optString("servicerFormattedAddress")
        val headerImgUrl = json.optString("headerImgUrl")
        // The bio is read from the servicerMsg key, not from a key named bio.
        val bio = json.optString("servicerMsg")
        val enrollmentStatus = json.optString("enrollmentStatus")
        val shortUrl = json.optString("shortUrl")
        val defaultCode = json.optString("defaultCode")
        // isPrimaryContact defaults to false and display_share_button to true when absent.
        // effectiveCompanyName falls back to an empty string through optStringOr.
        val isPrimaryContact = json.optBoolean("isPrimaryContact", false)
        val displayShareButton = json.optBoolean("display_share_button", true)
        val company = json.optStringOr("effectiveCompanyName", "")
        // This call passes isPrimaryContact but not hasCobrand, the reverse of ServicerApiParser,
        // so hasCobrand keeps its constructor default here.
        return Contact.LoContact(
                contactID = ref,
                profileImgUrl = imgUrl,
                firstName = name,
                lastName = lastName,
                unformattedPhone = phone,
                email = email,
                title = title,
                unformattedOfficePhone = officePhone,
                website = website,
                license = license,
                fullAddress = address,
                headerImgUrl = headerImgUrl,
                bio = bio,
                enrollmentStatus = enrollmentStatus,
                shortUrl = shortUrl,
                isPrimaryContact = isPrimaryContact,
                displayShareButton = displayShareButton,
                defaultCode = defaultCode,
                effectiveCompanyName = company
        )
    }
}
