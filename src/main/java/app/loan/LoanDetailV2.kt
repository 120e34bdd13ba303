/*
 * Groups a loan's optional borrower, milestones and task count with a required contacts list.
 */
package app.loan

data class LoanDetailV2(
	val primaryBorrower: LoanBorrower?,
	val milestones: List<LoanMilestone>?,
	val partnerTaskCount: PartnerTaskCount?,
	val relatedContacts: List<LoanRelatedContact>,
)
