/*
 * Models what an incoming link asks the app to do, so the link can be routed after sign-in.
 * fromUri checks the path before the query. Only the second-to-last path segment and the last one
 * matter, so any prefix before them is ignored. The `sac` parameter is used only when neither path
 * form matches.
 */
package auth

import android.net.Uri

/**
 * What a link that opened the app asks for; DynamicLinkResolver routes to it once the user is
 * signed in.
 */
sealed class LinkRequest {

    /** Disclosures to review on a loan: .../disclosures/<loan guid> */
    data class DisclosureRequest(val loanGuid: String?) : LinkRequest()

    /** A requested form: .../form_requests/<request guid>?loan_guid=<loan guid> */
    data class CustomFormRequest(val loanGuid: String?, val customFormRequestGuid: String?) : LinkRequest()

    /** A servicer activation code that picks the lender's branding: ...?sac=<code> */
    data class SacRequest(val sacCode: String) : LinkRequest()

    companion object {
        /** The request a link stands for, or null when it asks for nothing the app knows. */
        fun fromUri(uri: Uri): LinkRequest? {
            val segments = uri.pathSegments
            val sac = uri.getQueryParameter("sac")
            return when {
                // For example, ".../any/prefix/disclosures/abc" gives DisclosureRequest("abc").
                segments.size >= 2 && segments[segments.size - 2] == "disclosures" -> DisclosureRequest(segments.last())
                // For example, ".../form_requests/r1?loan_guid=L" gives CustomFormRequest("L",
                // "r1"). Without loan_guid, loanGuid is null.
                segments.size >= 2 && segments[segments.size - 2] == "form_requests" ->
                    CustomFormRequest(uri.getQueryParameter("loan_guid"), segments.last())
                // A path match wins over sac: a disclosure link that also has ?sac= gives only the
                // DisclosureRequest. A blank sac counts as none.
                !sac.isNullOrBlank() -> SacRequest(sac)
                else -> null
            }
        }
    }
}
