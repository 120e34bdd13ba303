/*
 * Wraps a request, defaulting guid, loanGuid and contactGuid from its guid, loanGuid and
 * ownerGuid.
 */
package app.loanform

data class CustomFormRequestEntity(
	val customFormRequest: CustomFormRequest,
	val guid: String = customFormRequest.guid,
	val loanGuid: String? = customFormRequest.loanGuid,
	val contactGuid: String? = customFormRequest.ownerGuid)
