/*
 * Closed set of request kinds, each holding nullable identifiers that default to null: a SAC code,
 * a custom form, or a disclosure.
 */
package auth

sealed class Request2 {
    data class SACRequest(val sacCode: String? = null) : Request2()

    data class CustomFormRequest(val customFormRequestGuid: String? = null, val loanGuid: String? = null) : Request2()

    data class DisclosureRequest(val loanGuid: String? = null, val packageGuid: String? = null, val assignmentGuid: String? = null) : Request2()
}
