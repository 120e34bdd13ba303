/*
 * Holds one contact profile as the raw strings, flags and lists it was built with, and exposes
 * them through ContactProfile with names and phone numbers formatted on each read. When a partner
 * contact is present and marked as primary, effectiveProfile and getDisplayProfile hand that
 * partner out in place of this object. toMap writes the raw, unformatted values back into a nested
 * data/info map. equals, hashCode and toString are written out by hand and cover every constructor
 * property, so a new property has to be added to all three. Disclaimers are kept as HTML, and the
 * private formatDisclaimerFrom at the end turns them into trimmed plain text.
 */
package app.contacts3

import app.contacts3.Contact.PartnerContact
import app.contacts3.Contact.TeamMemberContact
import app.json.jsonResponseConverter
import app.json2.DateParser
import app.json2.formatPhoneNumber

/**
 * contactID is the only required argument. Every String defaults to empty and every list to empty,
 * hasEducation and displayShareButton default to true, and the other flags default to false. A
 * profile built from just an id therefore still shows education and the share button.
 */
class LoProfile(
        override val contactID: ContactRef,
        override val profileImgUrl: String = "",
        private val unformattedServicerName: String = "",
        private val unformattedServicerLastName: String = "",
        override val unformattedPhone: String = "",
        override val unformattedOfficePhone: String = "",
        override val title: String = "",
        override val email: String = "",
        override val website: String = "",
        override val license: String = "",
        override val fullAddress: String = "",
        private val street1: String = "",
        private val street2: String = "",
        private val servicerCity: String = "",
        val state: String = "",
        private val zip: String = "",
        override val bio: String = "",
        override val headerImgUrl: String = "",
        private val hasCalculator: Boolean = false,
         private val hasEducation: Boolean = true,
         private val hasScanner: Boolean = false,
         private val hasMyLoan: Boolean = false,
         private val hasMultiLoanAndMultiDoc: Boolean = false,
        override val displayShareButton: Boolean = true,
        private val loanAppStartLabel: String = "",
        private val loanAppContinueLabel: String = "",
        val hasCobrandPermission: Boolean = false,
        override val shortUrl: String = "",
        private val unformattedLegalDisclaimer: String = "",
        private val unformattedTridDisclaimer: String = "",
        private val affordabilityDisclaimer: String = "",
        private val unformattedEducationDisclaimer: String = "",
        val privacyPolicyLink: String = "",
        var termsOfUseLink: String? = null,
        val consumerAccessLink: String = "",
        val copyright: String = "",
        private val groupUrl:String = "",
        val ehLogos:List<EhLogo> = listOf(),
        val loLicenses:List<LOLicense> = listOf(),
        val companyLicenses:List<LOLicense> = listOf(),
        val partner: PartnerContact? = null,
        val shouldCreateShortcut: Boolean = false,
        val companyName: String = "",
        val companyId: String = "",
        var teamMembers: List<TeamMemberContact> = listOf()
): ContactProfile {
    // Elvis binds tighter than &&, so this reads as hasPartner && (partner?.isPrimaryContact ?:
    // false). It is false with no partner, and false with a partner that is not primary.
    // hasPartner is a getter over the constructor property partner, so it is already usable while
    // this initializer runs.
    val hasActivePartner: Boolean = hasPartner && partner?.isPrimaryContact ?: false
    // Computed once, like hasActivePartner. Because partner is a val, neither value can go stale.
    val isStandalone: Boolean = !hasActivePartner
    private val blank = ""
    // The partner == null test lets the compiler smart-cast partner to non-null in the else
    // branch. In practice that branch is reached only when hasActivePartner is true, and that
    // already needs a non-null partner.
    val effectiveProfile: ContactProfile = if (isStandalone || partner == null) {
        this
    } else {
        partner
    }

    // Both values are created once, with the companion object. RESPONSE_CREATOR wraps
    // JSON_CREATOR, so the two share the same ServicerInfoParser.
    companion object {
        val JSON_CREATOR = ServicerInfoParser
        val RESPONSE_CREATOR = jsonResponseConverter(JSON_CREATOR)
    }

    // Builds a new six-entry map on every read. It keeps insertion order, as mapOf does, and its
    // keys use the profile_ prefix rather than the key names toMap uses for the same flags.
    val profileFlags: Map<String, Any>
        get() = mapOf("profile_has_cobrand" to hasCobrandPermission,
                "profile_has_calculator" to hasCalculator,
                "profile_has_education" to hasEducation,
                "profile_has_myloan" to hasMyLoan,
                "profile_has_scanner" to hasScanner,
                "profile_has_multi_loan_and_multi_doc" to hasMultiLoanAndMultiDoc
        )

    val hasPartner: Boolean
        get() = partner != null

    // True as soon as either list has at least one entry. Two empty lists, which is the default,
    // give false.
    val hasLicenses: Boolean
        get() = !companyLicenses.isEmpty() || !loLicenses.isEmpty()

    // The HTML is stripped again on every read, and nothing is cached. An empty disclaimer stays
    // empty after the trim.
    val educationDisclaimer: String
        get() = formatDisclaimerFrom(unformattedEducationDisclaimer)

    /**
     * Shows the partner profile when it is the active one.
     */
    fun getDisplayProfile(): ContactProfile {
        // This tests the same condition effectiveProfile tested at construction, so it returns the
        // same object that effectiveProfile holds.
        return if (hasActivePartner && partner != null) {
            partner
        } else {
            this
        }
    }

    // The result is {"data": {"info": {...}}}. Values are the raw inputs, such as
    // unformattedServicerName and unformattedPhone, never the formatted getters. Nested lists are
    // mapped element by element through each type's toMap. partner and termsOfUseLink can put null
    // values into the info map. Key styles are mixed: most are camelCase, while
    // display_share_button, loan_app_*, lo_licenses, company_licenses and team_members use snake
    // case, and bio is written under servicerMsg.
    fun toMap(): Map<String, Any> {
        return mapOf("data" to mapOf("info" to mapOf(
                "sid" to contactID.id,
                "guid" to contactID.guid,
                "imgUrl" to getImgUrl(),
                "servicerName" to unformattedServicerName,
                "servicerLastName" to unformattedServicerLastName,
                "servicerUnformattedPhone" to unformattedPhone,
                "servicerOfficeUnformattedPhone" to unformattedOfficePhone,
                "servicerTitle" to title,
                "servicerEmail" to email,
                "servicerWebsite" to website,
                "servicerLicense" to license,
                "servicerFormattedAddress" to fullAddress,
                "servicerStreet1" to street1,
                "servicerStreet2" to street2,
                "servicerCity" to servicerCity,
                "servicerState" to state,
                "servicerZip" to zip,
                "servicerMsg" to bio,
                "headerImgUrl" to headerImgUrl,
                "hasCalculator" to hasCalculator,
                "hasEducation" to hasEducation,
                "hasScanner" to hasScanner,
                "hasMyLoan" to hasMyLoan,
                "hasMultiLoanAndMultiDoc" to hasMultiLoanAndMultiDoc,
                "display_share_button" to isDisplayShareButton,
                "loan_app_start_label" to loanAppStartLabel,
                "loan_app_continue_label" to loanAppContinueLabel,
                "cobrandPermission" to hasCobrandPermission,
                "shortUrl" to shortUrl,
                "legalDisclaimer" to unformattedLegalDisclaimer,
                "affordabilityDisclaimer" to affordabilityDisclaimer,
                "tridDisclaimer" to unformattedTridDisclaimer,
                "educationDisclaimer" to unformattedEducationDisclaimer,
                "privacyPolicyLink" to privacyPolicyLink,
                "termsOfUseLink" to this.termsOfUseLink,
                "consumerAccessLink" to consumerAccessLink,
                "copyright" to this.copyright,
                "groupUrl" to this.groupUrl,
                "ehLogos" to this.ehLogos.map(EhLogo::toMap),
                "lo_licenses" to this.loLicenses.map(LOLicense::toMap),
                "company_licenses" to this.companyLicenses.map(LOLicense::toMap),
                "partner" to partner?.toMap(),
                "createShortcut" to this.shouldCreateShortcut,
                "team_members" to teamMembers.map(TeamMemberContact::toMap)
        )))
    }

    fun getContactId(): ContactRef {
        return contactID
    }

    fun getImgUrl(): String {
        return profileImgUrl
    }

    // Formatting is delegated to formatPhoneNumber on every call. An empty unformattedPhone, which
    // is the default, is passed through as is.
    override val formattedPhone: String get() = unformattedPhone.formatPhoneNumber()

    // Works the same way as formattedPhone, applied to the office number.
    override val formattedOfficePhone: String get() = unformattedOfficePhone.formatPhoneNumber()
    // Both name parts pass through DateParser.titleCase on each read, and the raw values are kept
    // unchanged for toMap and equals.
    val formattedServicerName: String get() = DateParser.titleCase(unformattedServicerName)
    val formattedLastName: String get() = DateParser.titleCase(unformattedServicerLastName)
    // When one part comes out empty, trim removes the space left by the template. For example, an
    // empty first name and a last name of Smith give " Smith", which trims to "Smith".
    val displayName: String get() = "$formattedServicerName $formattedLastName".trim()

    // The ContactProfile name fields come from the formatted names, so callers never see the raw
    // casing.
    override val fullName: String get() = displayName
    override val firstName: String get() = formattedServicerName
    override val lastName: String get() = formattedLastName
    // The company name serves as the subtitle, and title is not used here.
    override val subtitle: String get() = companyName

    // Mirrors displayShareButton; toMap reads it for the display_share_button key.
    val isDisplayShareButton: Boolean get() = displayShareButton

    // Equality is structural over every constructor property, private ones included. Derived
    // values such as hasActivePartner and effectiveProfile are left out because they follow from
    // partner.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoProfile) return false

        if (contactID != other.contactID) return false
        if (profileImgUrl != other.profileImgUrl) return false
        if (unformattedServicerName != other.unformattedServicerName) return false
        if (unformattedServicerLastName != other.unformattedServicerLastName) return false
        if (unformattedPhone != other.unformattedPhone) return false
        if (unformattedOfficePhone != other.unformattedOfficePhone) return false
        if (title != other.title) return false
        if (email != other.email) return false
        if (website != other.website) return false
        if (license != other.license) return false
        if (fullAddress != other.fullAddress) return false
        if (street1 != other.street1) return false
        if (street2 != other.street2) return false
        if (servicerCity != other.servicerCity) return false
        if (state != other.state) return false
        if (zip != other.zip) return false
        if (bio != other.bio) return false
        if (headerImgUrl != other.headerImgUrl) return false
        if (hasCalculator != other.hasCalculator) return false
        if (hasEducation != other.hasEducation) return false
        if (hasScanner != other.hasScanner) return false
        if (hasMyLoan != other.hasMyLoan) return false
        if (hasMultiLoanAndMultiDoc != other.hasMultiLoanAndMultiDoc) return false
        if (displayShareButton != other.displayShareButton) return false
        if (loanAppStartLabel != other.loanAppStartLabel) return false
        if (loanAppContinueLabel != other.loanAppContinueLabel) return false
        if (hasCobrandPermission != other.hasCobrandPermission) return false
        if (shortUrl != other.shortUrl) return false
        if (unformattedLegalDisclaimer != other.unformattedLegalDisclaimer) return false
        if (unformattedTridDisclaimer != other.unformattedTridDisclaimer) return false
        if (affordabilityDisclaimer != other.affordabilityDisclaimer) return false
        if (unformattedEducationDisclaimer != other.unformattedEducationDisclaimer) return false
        if (privacyPolicyLink != other.privacyPolicyLink) return false
        // termsOfUseLink and teamMembers are vars, so the results of equals and hashCode follow
        // any later assignment to them.
        if (termsOfUseLink != other.termsOfUseLink) return false
        if (consumerAccessLink != other.consumerAccessLink) return false
        if (copyright != other.copyright) return false
        if (groupUrl != other.groupUrl) return false
        // List equality compares element by element in order, so the same logos in a different
        // order are not equal.
        if (ehLogos != other.ehLogos) return false
        if (loLicenses != other.loLicenses) return false
        if (companyLicenses != other.companyLicenses) return false
        // This delegates to the partner's own equals. Two null partners count as equal.
        if (partner != other.partner) return false
        if (shouldCreateShortcut != other.shouldCreateShortcut) return false
        if (companyName != other.companyName) return false
        if (companyId != other.companyId) return false
        if (teamMembers != other.teamMembers) return false
        return true
    }

    // Folds the same properties in the same order as equals, using 31 * result + hash. Two
    // profiles that are equal under equals therefore always give the same hash. Int overflow
    // simply wraps around.
    override fun hashCode(): Int {
        var result = contactID.hashCode()
        result = 31 * result + profileImgUrl.hashCode()
        result = 31 * result + unformattedServicerName.hashCode()
        result = 31 * result + unformattedServicerLastName.hashCode()
        result = 31 * result + unformattedPhone.hashCode()
        result = 31 * result + unformattedOfficePhone.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + website.hashCode()
        result = 31 * result + license.hashCode()
        result = 31 * result + fullAddress.hashCode()
        result = 31 * result + street1.hashCode()
        result = 31 * result + street2.hashCode()
        result = 31 * result + servicerCity.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + zip.hashCode()
        result = 31 * result + bio.hashCode()
        result = 31 * result + headerImgUrl.hashCode()
        // A Boolean adds 1 for true and 0 for false. For example, a running result of 2 with
        // hasCalculator true becomes 31 * 2 + 1 = 63.
        result = 31 * result + (if (hasCalculator) 1 else 0)
        result = 31 * result + (if (hasEducation) 1 else 0)
        result = 31 * result + (if (hasScanner) 1 else 0)
        result = 31 * result + (if (hasMyLoan) 1 else 0)
        result = 31 * result + (if (hasMultiLoanAndMultiDoc) 1 else 0)
        result = 31 * result + (if (displayShareButton) 1 else 0)
        result = 31 * result + loanAppStartLabel.hashCode()
        result = 31 * result + loanAppContinueLabel.hashCode()
        result = 31 * result + (if (hasCobrandPermission) 1 else 0)
        result = 31 * result + shortUrl.hashCode()
        result = 31 * result + unformattedLegalDisclaimer.hashCode()
        result = 31 * result + unformattedTridDisclaimer.hashCode()
        result = 31 * result + affordabilityDisclaimer.hashCode()
        result = 31 * result + unformattedEducationDisclaimer.hashCode()
        result = 31 * result + privacyPolicyLink.hashCode()
        // A null value adds 0, just as the nullable partner does further down.
        result = 31 * result + (termsOfUseLink?.hashCode() ?: 0)
        result = 31 * result + consumerAccessLink.hashCode()
        result = 31 * result + copyright.hashCode()
        result = 31 * result + groupUrl.hashCode()
        result = 31 * result + ehLogos.hashCode()
        result = 31 * result + loLicenses.hashCode()
        result = 31 * result + companyLicenses.hashCode()
        result = 31 * result + (partner?.hashCode() ?: 0)
        result = 31 * result + (if (shouldCreateShortcut) 1 else 0)
        result = 31 * result + companyName.hashCode()
        result = 31 * result + companyId.hashCode()
        result = 31 * result + teamMembers.hashCode()
        return result
    }

    // Prints every constructor property under its raw field name, including email, phone numbers
    // and address. The unformatted values are shown, not the display forms.
    override fun toString(): String {
        return "LOProfile(contactID=$contactID, profileImgUrl=$profileImgUrl, unformattedServicerName=$unformattedServicerName, unformattedServicerLastName=$unformattedServicerLastName, unformattedPhone=$unformattedPhone, unformattedOfficePhone=$unformattedOfficePhone, title=$title, email=$email, website=$website, license=$license, fullAddress=$fullAddress, street1=$street1, street2=$street2, servicerCity=$servicerCity, state=$state, zip=$zip, bio=$bio, headerImgUrl=$headerImgUrl, hasCalculator=$hasCalculator, hasEducation=$hasEducation, hasScanner=$hasScanner, hasMyLoan=$hasMyLoan, hasMultiLoanAndMultiDoc=$hasMultiLoanAndMultiDoc, displayShareButton=$displayShareButton, loanAppStartLabel=$loanAppStartLabel, loanAppContinueLabel=$loanAppContinueLabel, hasCobrandPermission=$hasCobrandPermission, shortUrl=$shortUrl, unformattedLegalDisclaimer=$unformattedLegalDisclaimer, unformattedTridDisclaimer=$unformattedTridDisclaimer, affordabilityDisclaimer=$affordabilityDisclaimer, unformattedEducationDisclaimer=$unformattedEducationDisclaimer, privacyPolicyLink=$privacyPolicyLink, termsOfUseLink=$termsOfUseLink, consumerAccessLink=$consumerAccessLink, copyright=$copyright, groupUrl=$groupUrl, ehLogos=$ehLogos, loLicenses=$loLicenses, companyLicenses=$companyLicenses, partner=$partner, shouldCreateShortcut=$shouldCreateShortcut, companyName=$companyName, companyId=$companyId, teamMembers=$teamMembers)"
    }
}

// Disclaimers come from the server as HTML fragments; the screens show them as plain text.
private fun formatDisclaimerFrom(unformatted: String): String =
        androidx.core.text.HtmlCompat.fromHtml(unformatted, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim()
