/*
 * Turns a Loan into the contents of one loan card: a title naming the borrowers, a creation-date
 * subtitle, the current milestone, and an optional document-progress row. bindLoan is the single
 * entry point. It recreates the view binding from itemView, fills every view, and calls
 * bindProgress only when the document section is visible. The click listener is cleared at the
 * start of binding and attached again at the end, so it always forwards the Loan from the latest
 * bind to clickHandler.
 */
package loan.ui

import android.content.Context
import android.view.View
import app.json2.DateFormats
import app.json2.DateParser
import app.json2.applyCardElevation
import app.json2.hide
import app.json2.show
import app.loan.Loan
import app.loans.LoanRepository
import app.loans.UiHelper
import com.ralmetia.loans.client.app.R
import app.ui.binding2.LoanListItemBinding

class LoanCardViewHolder(private val context: Context?, private val loanRequestUtils: LoanRepository, view: View, private val clickHandler: (Loan) -> Unit) : BaseLoanViewHolder(view) {
    private lateinit var binding: LoanListItemBinding

    private fun onCardClicked(loan: Loan, view: View) {
        clickHandler(loan)
    }

    /**
     * Shows the completed-document text, which bindLoan hid just before this call, and fills it
     * from partnerLoanTaskCount, using 0 for a missing count. A total of 0 shows the no-documents
     * message instead of a ratio. Otherwise the ratio is green when every task is complete and
     * caution-coloured when it is not; for example, 3 of 5 shows caution.
     */
    private fun bindProgress(loan: Loan) {
        binding.loanListItemDocCompletedText.show()
        val complete: Int = loan.partnerLoanTaskCount?.complete ?: 0
        val total: Int = loan.partnerLoanTaskCount?.total ?: 0
        if (total == 0) {
            binding.loanListItemDocCompletedText.text = context!!.getString(R.string.no_docs_requested)
            binding.loanListItemDocCompletedText.setTextColor(UiHelper.getColorFromContext(context, R.color.sn_color_primary_50))
        } else {
            binding.loanListItemLoanDocContainer.show()
            binding.loanListItemDocCompletedText.text = context!!.getString(R.string.ratio_completed, complete.toString(), total.toString())
            binding.loanListItemDocCompletedText.setTextColor(if (complete == total) UiHelper.getColorFromContext(context, R.color.sn_color_success) else UiHelper.getColorFromContext(context, R.color.sn_color_caution))
        }
    }

    override fun bindLoan(loan: Loan) {
        binding = LoanListItemBinding.bind(itemView)
        // The binding is assigned before this return, so later calls can still use it.
        if (context == null) return

        // Dropping the listener left by a previous bind keeps a recycled card from forwarding an
        // old Loan while it is being refilled.
        binding.root.setOnClickListener(null)

        if (loan.borrowerPairs.isNotEmpty()) {
            // Keeps the default "No Name" when count stays 0, because the 0 branch below leaves it
            // unchanged.
            var borrowerName: String? = "No Name"
            // A pair with both a borrower and a co-borrower counts as two people
            var count = 0
            loan.borrowerPairs.forEach { borrowerPair ->
                if (borrowerPair.borrower != null && borrowerPair.coBorrower != null) {
                    count += 2
                } else if (borrowerPair.borrower != null || borrowerPair.coBorrower != null) count++

            }
            when (count) {
                0 -> {

                }
                1 -> {
                    borrowerName = ""
                    loan.borrowerPairs.forEach { borrowerPair ->
                        if (borrowerPair.borrower != null) {
                            borrowerName += borrowerPair.borrower.fullName

                        } else if (borrowerPair.coBorrower != null) borrowerName += borrowerPair.coBorrower.fullName

                    }


                }
                // Two people can come from one full pair or from two half-filled pairs, and both
                // cases give "A & B". The first name found is added bare and the second gets the "
                // & " prefix, which is what number tracks.
                2 -> {
                    borrowerName = ""
                    var number = 2
                    loan.borrowerPairs.forEach { borrowerPair ->
                        if (borrowerPair.borrower != null) {
                            borrowerName += if (number == 2) borrowerPair.borrower.fullName else " & " + borrowerPair.borrower.fullName
                            number--
                        }
                        if (borrowerPair.coBorrower != null) {
                            borrowerName += if (number == 2) borrowerPair.coBorrower.fullName else " & " + borrowerPair.coBorrower.fullName
                            number--
                        }

                    }
                }
                else -> {
                    // For three or more people, the first borrower (or the first co-borrower if
                    // there is no borrower) is named, and the rest are counted. For example, pairs
                    // (A,B) and (C,none) give count 3 and the title "A and 2 others".
                    borrowerName = (loan.borrowerPairs.firstOrNull { it.borrower != null }?.borrower?.fullName ?: loan.borrowerPairs.first { it.coBorrower != null }.coBorrower?.fullName) + " and " + (count - 1) + " others"
                }
            }
            binding.loanListItemTitleText.text = context.getString(R.string.loan_for_no_colon, borrowerName)
        } else if (loan.borrower != null) {
            binding.loanListItemTitleText.text = context.getString(R.string.loan_for_no_colon, loan.borrower?.fullName ?: "")
        } else {
            binding.loanListItemTitleText.text = context.getString(R.string.loan_for_no_colon, "No Name")
        }

        if (loan.isPartnerCanViewDocStatusSection) {
            binding.loanListItemLoanDocContainer.show()
            binding.loanListItemDocCompletedText.hide()
            bindProgress(loan)
        } else {
            binding.loanListItemLoanDocContainer.hide()
            binding.loanListItemSecondRowSeparator.hide()
        }

        if (loan.isPartnerCanViewMilestones) {
            binding.loanListItemLoanStepContainer.show()
        } else {
            binding.loanListItemLoanStepContainer.hide()
            binding.loanListItemSecondRowSeparator.hide()
        }

        // Each hide branch above removes the second-row separator, so it appears only when both
        // sections are visible.
        if (loan.isPartnerCanViewMilestones && loan.isPartnerCanViewDocStatusSection) binding.loanListItemSecondRowSeparator.show()

        if (!loan.isPartnerCanViewDocStatusSection && !loan.isPartnerCanViewMilestones) {
            binding.loanListItemHorizontalSeparator.hide()
            binding.loanListItemBottomContainer.hide()
        } else {
            binding.loanListItemHorizontalSeparator.show()
            binding.loanListItemBottomContainer.show()
        }

        binding.cardView.applyCardElevation()

        // A missing current milestone is treated as a finished loan and shown in the success
        // colour.
        binding.loanListItemCurrentLoanStepText.text = if (loan.currentMilestone == null) "Complete" else loan.currentMilestone?.name
        binding.loanListItemCurrentLoanStepText.setTextColor(UiHelper.getColorFromContext(context, if (loan.currentMilestone == null) R.color.sn_color_success else R.color.sn_color_primary

        )
        )
        binding.loanListItemSubtitleText.text = context.getString(R.string.created_on, DateFormats.formatDate(DateParser.parseDate(loan.createdAt)))


        // Attached last, so the listener captures the Loan that was just bound.
        binding.root.setOnClickListener { onCardClicked(loan, it) }
    }
}
