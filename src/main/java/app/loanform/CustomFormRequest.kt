/*
 * Models a custom form request that tracks completion and acceptance by a borrower and an optional
 * co-borrower, along with flags, timestamps and the form definition. The companion parser builds
 * it from JSON, the converter is made from that parser, and toMap writes it back under the same
 * keys. Derived properties combine the completion and acceptance flags into an overall state and
 * into resource-key status strings.
 */
package app.loanform

import app.json.jsonResponseConverter
import app.json2.optBoolean
import app.json2.optNonBlankString
import app.json2.optObject
import app.json2.optString
import app.loan.LoanDoc
import org.json.JSONObject

data class CustomFormRequest(
	val guid: String,
	val loanGuid: String?,
	val ownerGuid: String?,
	val formType: String,
  val name: String,
  val status: String,
	val ownerName: String,
  val ownerEmail: String,
	val completed: Boolean,
	val allowChanges: Boolean,
	val allowCompleted: Boolean,
  val createdAt: String,
  val completedAt: String,
	val hasCoborrower: Boolean,
	val borrowerAccepted: Boolean,
	val coborrowerAccepted: Boolean,
	val completedLoanDoc: LoanDoc?,
	val form: LoanForm,
	val twoFactorAuthNeed: Boolean) {

	/**
	 * Needs completion plus borrower acceptance, and co-borrower acceptance only when a
	 * co-borrower exists; for example, completed with the borrower accepted but the co-borrower
	 * not gives false, so isRejected is true.
	 */
	val isComplete: Boolean
		get() = completed && borrowerAccepted && (!hasCoborrower || coborrowerAccepted)

	/** Completed by the borrower but not accepted by every party: the form came back for changes. */
	val isRejected: Boolean
		get() = completed && !isComplete

	val borrowerStatus: String
		get() = "res:borrower_" + acceptanceLabel(borrowerAccepted)

	/**
	 * Empty when there is no co-borrower, so no status key is produced for that party.
	 */
	val coborrowerStatus: String
		get() = if(hasCoborrower) "res:co_borrower_" + acceptanceLabel(coborrowerAccepted) else ""
	
	companion object {

		/**
		 * When optObject yields null for form_def, an empty LoanForm is used so form is never
		 * null, while completedLoanDoc may remain null.
		 */
		val parser: (JSONObject) -> CustomFormRequest = {
			CustomFormRequest(
				guid = it.optString("guid"),
				loanGuid = it.optNonBlankString("loan_guid"),
				ownerGuid = it.optNonBlankString("owner_guid"),
				formType = it.optString("form_type"),
        name = it.optString("name"),
				status = it.optString("status"),
				ownerName = it.optString("owner_name"),
				ownerEmail = it.optString("owner_email"),
        completed = it.optBoolean("completed", false),
				allowChanges = it.optBoolean("allow_changes", false),
        allowCompleted = it.optBoolean("allow_completed", false),
				createdAt = it.optString("created_at"),
				completedAt = it.optString("completed_at"),
				hasCoborrower = it.optBoolean("has_coborrower", false),
				borrowerAccepted = it.optBoolean("borrower_accepted", false),
				coborrowerAccepted = it.optBoolean("coborrower_accepted", false),
				completedLoanDoc = it.optObject("completed_loan_doc", LoanDoc.CREATOR.jsonParser()),
        form = it.optObject("form_def", LoanForm.FROM_JSON) ?: LoanForm(),
				twoFactorAuthNeed = it.optBoolean("needs_two_factor_authentication", false))
		}

		val converter = jsonResponseConverter(parser)
	}

	/**
	 * Any false flag maps to rejected, including a party who has not responded yet.
	 */
	private fun acceptanceLabel(accepted: Boolean): String =
		if(accepted) "accepted" else "rejected"
	
	/**
	 * Uses the parser's keys; the form goes out through toFormJson, and a missing loan doc stays
	 * null.
	 */
	fun toMap(): Map<String, Any?> = mapOf(
		"guid" to guid,
		"loan_guid" to loanGuid,
		"owner_guid" to ownerGuid,
		"form_type" to formType,
		"name" to name,
		"status" to status,
		"owner_name" to ownerName,
		"owner_email" to ownerEmail,
		"completed" to completed,
		"allow_changes" to allowChanges,
		"allow_completed" to allowCompleted,
		"created_at" to createdAt,
		"completed_at" to completedAt,
		"has_coborrower" to hasCoborrower,
		"borrower_accepted" to borrowerAccepted,
		"coborrower_accepted" to coborrowerAccepted,
		"completed_loan_doc" to completedLoanDoc?.toMap(),
		"form_def" to form.toFormJson(),
		"needs_two_factor_authentication" to twoFactorAuthNeed)
}
