/*
 * Represents the outcome of an authentication call: a token, a two-factor token, the signed-in
 * user and an error message. The companion parser builds it from JSON, and the same parser backs a
 * Retrofit response converter. isValid requires both a non-blank token and a user. toMap flattens
 * the token, the user's details and its permission flags into one ordered key-value map.
 */
package auth

import app.json2.optStringOr
import app.json2.optObject

import okhttp3.ResponseBody
import org.json.JSONObject
import app.json.jsonResponseConverter
import retrofit2.Converter
import java.util.LinkedHashMap

data class Session(
        val token: String = "",
        val twoFactorAuthToken: String = "",
        val user: SessionUser? = null,
        val error: String = ""
) {

    /**
     * For example, token "abc" with a null user gives false, and a whitespace-only token gives
     * false even when a user is present.
     */
    fun isValid(): Boolean {
        return !token.isBlank() && user != null
    }

    /**
     * The keys are fixed strings that often differ from the property names, such as first_name for
     * name and account_type for role, so readers of the map depend on these exact spellings.
     */
    fun toMap(): Map<String, Any?> {

        // LinkedHashMap keeps insertion order, so iteration yields the token first and then the
        // user entries in the order written below.
        val resultMap = LinkedHashMap<String, Any?>()

        // The token is always added, even when blank; with no user, the map holds only this one
        // entry.
        resultMap.put("token", token)
        // With a null user, every user key is left out entirely rather than being written with
        // null values.
        user?.let {
            resultMap.put("user_id", it.id)
            resultMap.put("first_name", it.name)
            resultMap.put("last_name", it.lastName)
            resultMap.put("user_phone", it.phone)
            resultMap.put("user_created_at", it.userCreatedAt)
            resultMap.put("account_type", it.role)
            resultMap.put("parent_account_type", it.parentType)
            resultMap.put("guid", it.guid)
            resultMap.put("contact_id", it.contactId)
            resultMap.put("contact_guid", it.contactGuid)
            resultMap.put("contact_type", it.contactType)
            resultMap.put("user_email", it.email)
            resultMap.put("default_activation_code", it.activationCode)
            resultMap.put("active", it.active)
            resultMap.put("accountLocked", it.accountLocked)
            resultMap.put("ob_business_channels", it.obBusinessChannels)
            // Each flag stores what hasPermission returns for the named permission, and key names
            // do not always match it: cobrandPermission becomes user_has_cobrand.
            resultMap.put("user_has_calculator", it.hasPermission("hasCalculator"))
            resultMap.put("user_has_education", it.hasPermission("hasEducation"))
            resultMap.put("user_has_scanner", it.hasPermission("hasScanner"))
            resultMap.put("user_has_cobrand", it.hasPermission("cobrandPermission"))
            resultMap.put("user_has_myloan", it.hasPermission("hasMyLoan"))
            resultMap.put("user_has_app_users", it.hasPermission("hasAppUsers"))
            resultMap.put("user_has_1003", it.hasPermission("has1003"))
            resultMap.put("user_has_disclosures", it.hasPermission("hasDisclosures"))
            resultMap.put("user_has_prequal", it.hasPermission("hasPrequal"))
            resultMap.put("user_has_pre_approval", it.hasPermission("hasPreApproval"))
            resultMap.put("user_has_multi_loan_and_multi_doc", it.hasPermission("hasMultiLoanAndMultiDoc"))
            resultMap.put("allowViewMobileLoanDocs", it.hasPermission("allowViewMobileLoanDocs"))
            resultMap.put("user_has_unassociated_prequal", it.hasPermission("allowUnassociatedPrequal"))
            resultMap.put("user_has_mmg", it.hasPermission("hasMMG"))
            // This entry has a company-level name but is still read from the user's
            // requirePasscode permission.
            resultMap.put("company_requires_authentication", it.hasPermission("requirePasscode"))
            resultMap.put("user_has_loan_app_access", it.hasPermission("allowLoanAppAccess"))
            resultMap.put("user_has_loan_app_create", it.hasPermission("allowLoanAppCreate"))
            resultMap.put("user_has_ob_search", it.hasPermission("allowOBSearch"))
            resultMap.put("allowCreatePartner", it.hasPermission("allowCreatePartner"))
            resultMap.put("allowEditPartner", it.hasPermission("allowEditPartner"))
            resultMap.put("allowDeletePartner", it.hasPermission("allowDeletePartner"))
            resultMap.put("hasVoa", it.hasPermission("hasVoa"))
            resultMap.put("shareFlowEnabled", it.hasPermission("shareFlowEnabled"))
            resultMap.put("allowCreatePartnerLinks", it.hasPermission("allowCreatePartnerLinks"))
            resultMap.put("canViewLoanDocsPriorToLoan", it.hasPermission("canViewLoanDocsPriorToLoan"))
            resultMap.put("hasActivityFeed", it.hasPermission("hasActivityFeed"))
            resultMap.put("collectNpsOnMobile", it.hasPermission("collectNpsOnMobile"))
            resultMap.put("hasFormRequests", it.hasPermission("hasFormRequests"))
            resultMap.put("chatAllowed", it.hasPermission("chatAllowed"))
            resultMap.put("chatEnabled", it.hasPermission("chatEnabled"))
            resultMap.put("hasRefreshedContactUI", it.hasPermission("hasRefreshedContactUI"))
        }
        return resultMap
    }

    companion object {
        /**
         * Arguments are positional in constructor order: token, two-factor token, user and error.
         * The user is built by handing the "user" object to SessionUser.parser through optObject.
         */
        val parser: (JSONObject) -> Session = {
            Session(
                    // "token.token" is read first, with the top-level "token" as its default
                    it.optStringOr("token.token", it.optStringOr("token", "")),
                    it.optStringOr("two_factor_auth_token", ""),
                    it.optObject("user", SessionUser.parser),
                    it.optStringOr("error", "")
            )
        }

        /**
         * The converter wraps this same parser, so parsing follows identical rules whether the
         * parser is called directly or through Retrofit.
         */
        val converter: Converter<ResponseBody, Session?> = jsonResponseConverter(parser)

    }
}
