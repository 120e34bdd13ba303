/*
 * LoanAppButton holds the text and loan app target for a loan app button.
 */
package app.contacts3

data class LoanAppButton(
	val title: String,
	val buttonMessage: String,
	val openNewLoanApp: Boolean,
	val loanAppGuid: String
)
