package app.contacts3

import app.json2.optBoolean
import app.json2.optJsonObjectOrEmpty
import app.json2.optNonBlankString
import app.json2.optObject
import app.json2.optObjectList
import app.json2.optString
import app.json2.optStringOr
import org.json.JSONObject

/**
 * Builds a LoProfile from a response whose fields sit under "data.info"; usable wherever a
 * (JSONObject) -> LoProfile mapper is expected.
 */
internal object ServicerInfoParser : (JSONObject) -> LoProfile {

	override fun invoke(data: JSONObject): LoProfile {
		// A missing "data.info" yields an empty object, so every field below falls back to its
		// default instead of failing.
		val info = optJsonObjectOrEmpty(data, "data.info")

		// Parse

		val loContact = ContactRefParser.parseContactOrEmpty(info, ContactType.SERVICER, "guid", "sid")
		val imgUrl = optString(info, "imgUrl")
		val servicerName = optString(info, "servicerName")
		val servicerLastName = optString(info, "servicerLastName")
		val servicerUnformattedPhone = optString(info, "servicerUnformattedPhone")
		val servicerOfficeUnformattedPhone = optString(info, "servicerOfficeUnformattedPhone")
		val servicerTitle = optString(info, "servicerTitle")
		val servicerEmail = optString(info, "servicerEmail")
		val servicerWebsite = optString(info, "servicerWebsite")
		val servicerLicense = optString(info, "servicerLicense")
		val servicerFormattedAddress = optString(info, "servicerFormattedAddress")
		val servicerStreet1 = optString(info, "servicerStreet1")
		val servicerStreet2 = optString(info, "servicerStreet2")
		val servicerCity = optString(info, "servicerCity")
		val servicerState = optString(info, "servicerState")
		val servicerZip = optString(info, "servicerZip")
		val servicerMsg = optString(info, "servicerMsg")
		val headerImgUrl = optString(info, "headerImgUrl")
		var hasCalculator = optBoolean(info, "hasCalculator", false)
		// Unlike the other feature flags, education defaults to enabled when the key is absent.
		val hasEducation = optBoolean(info, "hasEducation", true)
		var hasScanner = optBoolean(info, "hasScanner", false)

		val hasMultiLoanAndMultiDoc = optBoolean(info, "hasMultiLoanAndMultiDoc", false)
		// The share button is shown unless the response explicitly turns it off.
		val displayShareButton = optBoolean(info, "display_share_button", true)
		val loanAppStartLabel = optString(info, "loan_app_start_label")
		val loanAppContinueLabel = optString(info, "loan_app_continue_label")
		val cobrandPermission = optBoolean(info, "cobrandPermission", false)
		val shortUrl = optString(info, "shortUrl")
		
		var legalDisclaimer = optString(info, "legalDisclaimer")
		var tridDisclaimer = optString(info, "tridDisclaimer")
		var affordabilityDisclaimer = optString(info, "affordabilityDisclaimer")
		var educationDisclaimer = optString(info, "educationDisclaimer")
		
		val privacyPolicyLink = optString(info, "privacyPolicyLink")
		// Unlike its neighbours, this link is read with the non-blank helper, so a blank value is
		// not kept as an empty string.
		val termsOfUseLink = info.optNonBlankString("termsOfUseLink")
		val consumerAccessLink = optString(info, "consumerAccessLink")
		val copyright = optString(info, "copyright")
		val groupUrl = optString(info, "groupUrl")
		val ehLogos = info.optObjectList("ehLogos", EhLogo.mapper)
		val licenses = info.optObjectList("lo_licenses", LoLicense.mapper)
		val companyLicenses = info.optObjectList("company_licenses", LoLicense.mapper)

		// Read through a mapper rather than as a string, so the partner is a parsed object.
		val partnerContact = info.optObject("partner", PartnerContact.mapper)

		val createShortcut = optBoolean(info, "createShortcut", false)

		// Company fields default to an empty string when absent.
		val companyName = info.optStringOr("companyName", "")
		val companyId = info.optStringOr("companyId", "")

		val teamMembers = info.optObjectList("team_members", TeamMemberContact.mapper)
		
		// hasAPR is left at its default value
		return LoProfile(loContact, imgUrl, servicerName, servicerLastName, servicerUnformattedPhone, servicerOfficeUnformattedPhone, servicerTitle, servicerEmail, servicerWebsite, servicerLicense, servicerFormattedAddress, servicerStreet1, servicerStreet2, servicerCity, servicerState, servicerZip, servicerMsg, headerImgUrl, hasCalculator, hasEducation, hasScanner, hasMultiLoanAndMultiDoc = hasMultiLoanAndMultiDoc, displayShareButton = displayShareButton, loanAppStartLabel = loanAppStartLabel, loanAppContinueLabel = loanAppContinueLabel, cobrandPermission = cobrandPermission, shortUrl = shortUrl, legalDisclaimer = legalDisclaimer, tridDisclaimer = tridDisclaimer, affordabilityDisclaimer = affordabilityDisclaimer, educationDisclaimer = educationDisclaimer, privacyPolicyLink = privacyPolicyLink, termsOfUseLink = termsOfUseLink, consumerAccessLink = consumerAccessLink, copyright = copyright, groupUrl = groupUrl, ehLogos = ehLogos, licenses = licenses, companyLicenses = companyLicenses, partnerContact = partnerContact, createShortcut = createShortcut, companyName = companyName, companyId = companyId, teamMembers = teamMembers)
	}
	
}
