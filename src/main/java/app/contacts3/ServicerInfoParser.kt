/*
 * ServicerInfoParser turns a servicer info JSON payload into a LoProfile. Every field is read from
 * the nested info object, each with its own fallback, so missing keys yield defaults rather than
 * errors. The first twenty-one values go to LoProfile by position, so their order must match its
 * constructor. The rest are passed by name.
 */
package app.contacts3

import app.json2.optBoolean
import app.json2.optJsonObjectOrEmpty
import app.json2.optNonBlankString
import app.json2.optObject
import app.json2.optObjectList
import app.json2.optString
import app.json2.optStringOr
import org.json.JSONObject

object ServicerInfoParser : (JSONObject) -> LoProfile {

	override fun invoke(data: JSONObject): LoProfile {
		// The info object is taken from the payload under "data.info". All lookups below read from
		// it, not from the top-level object.
		val info = data.optJsonObjectOrEmpty("data.info")

		// Parse

		val loContact = parseContactOrEmpty(info, ContactType.SERVICER, "guid", "sid")
		val imgUrl = info.optString("imgUrl")
		val servicerName = info.optString("servicerName")
		val servicerLastName = info.optString("servicerLastName")
		val servicerUnformattedPhone = info.optString("servicerUnformattedPhone")
		val servicerOfficeUnformattedPhone = info.optString("servicerOfficeUnformattedPhone")
		val servicerTitle = info.optString("servicerTitle")
		val servicerEmail = info.optString("servicerEmail")
		val servicerWebsite = info.optString("servicerWebsite")
		val servicerLicense = info.optString("servicerLicense")
		val servicerFormattedAddress = info.optString("servicerFormattedAddress")
		val servicerStreet1 = info.optString("servicerStreet1")
		val servicerStreet2 = info.optString("servicerStreet2")
		val servicerCity = info.optString("servicerCity")
		val servicerState = info.optString("servicerState")
		val servicerZip = info.optString("servicerZip")
		val servicerMsg = info.optString("servicerMsg")
		val headerImgUrl = info.optString("headerImgUrl")
		// The feature flags default differently when absent: calculator and scanner default to
		// false, and education defaults to true.
		var hasCalculator = info.optBoolean("hasCalculator", false)
		val hasEducation = info.optBoolean("hasEducation", true)
		var hasScanner = info.optBoolean("hasScanner", false)

		val hasMultiLoanAndMultiDoc = info.optBoolean("hasMultiLoanAndMultiDoc", false)
		// Share button display defaults to true. The keys mix snake_case and camelCase, and each
		// must match the server spelling exactly.
		val displayShareButton = info.optBoolean("display_share_button", true)
		val loanAppStartLabel = info.optString("loan_app_start_label")
		val loanAppContinueLabel = info.optString("loan_app_continue_label")
		val cobrandPermission = info.optBoolean("cobrandPermission", false)
		val shortUrl = info.optString("shortUrl")
		
		// The disclaimers are passed to LoProfile's unformatted fields, except
		// affordabilityDisclaimer.
		var legalDisclaimer = info.optString("legalDisclaimer")
		var tridDisclaimer = info.optString("tridDisclaimer")
		var affordabilityDisclaimer = info.optString("affordabilityDisclaimer")
		var educationDisclaimer = info.optString("educationDisclaimer")
		
		val privacyPolicyLink = info.optString("privacyPolicyLink")
		// Only this link is read with optNonBlankString; the neighbouring links use plain
		// optString.
		val termsOfUseLink = info.optNonBlankString("termsOfUseLink")
		val consumerAccessLink = info.optString("consumerAccessLink")
		val copyright = info.optString("copyright")
		val groupUrl = info.optString("groupUrl")
		// Each list is parsed element by element with its type's mapper; licenses and company
		// licenses share LOLicense.mapper.
		val ehLogos = info.optObjectList("ehLogos", EhLogo.mapper)
		val licenses = info.optObjectList("lo_licenses", LOLicense.mapper)
		val companyLicenses = info.optObjectList("company_licenses", LOLicense.mapper)

		// The partner is parsed as a single optional object with the PartnerContact parser.
		val partnerContact = info.optObject("partner", Contact.PartnerContact.jsonParser)

		val createShortcut = info.optBoolean("createShortcut", false)

		// The company fields fall back to an explicit empty string through optStringOr.
		val companyName = info.optStringOr("companyName", "")
		val companyId = info.optStringOr("companyId", "")

		// Team members are parsed with the TeamMemberContact parser.
		val teamMembers = info.optObjectList("team_members", Contact.TeamMemberContact.jsonParser)
		
		// hasAPR is left at its default value
		return LoProfile(loContact, imgUrl, servicerName, servicerLastName, servicerUnformattedPhone, servicerOfficeUnformattedPhone, servicerTitle, servicerEmail, servicerWebsite, servicerLicense, servicerFormattedAddress, servicerStreet1, servicerStreet2, servicerCity, servicerState, servicerZip, servicerMsg, headerImgUrl, hasCalculator, hasEducation, hasScanner, hasMultiLoanAndMultiDoc = hasMultiLoanAndMultiDoc, displayShareButton = displayShareButton, loanAppStartLabel = loanAppStartLabel, loanAppContinueLabel = loanAppContinueLabel, hasCobrandPermission = cobrandPermission, shortUrl = shortUrl, unformattedLegalDisclaimer = legalDisclaimer, unformattedTridDisclaimer = tridDisclaimer, affordabilityDisclaimer = affordabilityDisclaimer, unformattedEducationDisclaimer = educationDisclaimer, privacyPolicyLink = privacyPolicyLink, termsOfUseLink = termsOfUseLink, consumerAccessLink = consumerAccessLink, copyright = copyright, groupUrl = groupUrl, ehLogos = ehLogos, loLicenses = licenses, companyLicenses = companyLicenses, partner = partnerContact, shouldCreateShortcut = createShortcut, companyName = companyName, companyId = companyId, teamMembers = teamMembers)
	}
	
}
