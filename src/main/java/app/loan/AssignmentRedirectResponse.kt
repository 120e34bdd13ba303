package app.loan

import app.json.jsonResponseConverter
import app.json2.optBoolean
import app.json2.optString
import org.json.JSONObject

/**
 * Fields are not nullable, so a missing url or url_type arrives as the optString default and
 * callers must test for it.
 */
data class AssignmentRedirectResponse(
    val url: String,
    val urlType: String,
    val twoFactorNeeded: Boolean,
    val allowOnMobile: Boolean
) {
    /**
     * Missing flags default differently: two factor is off by default, but mobile is allowed by
     * default, so a response without allow_on_mobile still opens on mobile.
     */
    companion object AssignmentRedirectResponseCompanion {
        /** Parses a redirect response from JSON */
        private val PARSER = { json: JSONObject ->
            AssignmentRedirectResponse(
                /** assignment redirect response url (optional property) */
                url = json.optString("url"),

                /** assignment redirect response url_type (optional property) */
                urlType = json.optString("url_type"),

                /** assignment redirect response needs_two_factor_authentication (optional property) */
                twoFactorNeeded = json.optBoolean("needs_two_factor_authentication",false),

                /** assignment redirect response allow_on_mobile (optional property) */
                allowOnMobile = json.optBoolean("allow_on_mobile", true)
            )
        }

        /** Converts a response body to a redirect response */
        val BODY_CONVERTER = jsonResponseConverter(PARSER)
    }
}
