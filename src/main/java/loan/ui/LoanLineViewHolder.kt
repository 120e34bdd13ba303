/*
 * Fills one loan summary row from a Loan through LoanSummaryItemBinding. It sets the borrower
 * titles, milestone, update and creation labels, amount, notification badge, progress detail and
 * rate-lock indicator, in that order. Every optional view is shown or hidden on each bind, so a
 * reused holder keeps nothing from its earlier loan. The click listener is cleared first and set
 * again only after all views are filled, so it is bound to the current loan.
 */
package loan.ui

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.loan.Loan
import app.product.RateInfo
import app.ui.binding2.LoanSummaryItemBinding
import com.ralmetia.loans.client.s__27013.R
import app.json2.formatCurrency
import app.json2.hide
import app.json2.isMeaningful
import app.json2.lazyColor
import app.json2.lazyDrawable
import app.json2.makeInvisible
import app.json2.setAdditionalBorrowersText
import app.json2.setNameOrDefault
import app.json2.show

internal class LoanLineViewHolder(v: View, private val clickHandler: (Loan) -> Unit) : BaseLoanViewHolder(v) {
    /**
     * These delegated drawables and the color are read only by bindRateLock.
     */
    private val lockDrawable by lazyDrawable(R.drawable.sn_icon_lock)
    private val unlockDrawable by lazyDrawable(R.drawable.sn_icon_unlock)
    private val timeArrowDrawable by lazyDrawable(R.drawable.sn_icon_time_arrow)
    private val secondaryColor by lazyColor(R.color.sn_color_secondary_75)

    override fun bindLoan(loan: Loan) {
        LoanSummaryItemBinding.bind(itemView).apply {
            root.setOnClickListener(null)

            // primary borrower
            titleView.setNameOrDefault(loan.borrowerName)

            // With more than one borrower pair, the row shows a count of extra borrowers instead
            // of a co-borrower name.
            if (loan.borrowerPairs.size > 1) {
                coTitleView.show()
                // Counts the borrower of each pair whose index is above zero, plus every non-null
                // co-borrower. For example, pairs (index 0: A with co-borrower B) and (index 1: C
                // with no co-borrower) give 0 + 1 (B) + 1 (C) = 2.
                val additionalBorrowers = loan.borrowerPairs.fold(0) { count, borrowerPair ->
                    var newCount = count
                    if (borrowerPair.index > 0 && borrowerPair.borrower != null) newCount++
                    if (borrowerPair.coBorrower != null) newCount++
                    newCount
                }
                coTitleView.setAdditionalBorrowersText(additionalBorrowers)
            } else if (loan.coBorrower != null) {
                // With one pair or fewer, a co-borrower on the loan itself is shown by name.
                coTitleView.show()
                coTitleView.setNameOrDefault(loan.coBorrowerName)
            } else {
                coTitleView.hide()
            }
            // milestone
            if (loan.isLastCompletedMilestoneVisible) {
                // The hide after the elvis runs when this chain yields null. That happens when
                // there is no current milestone, it has no name, or the name is not meaningful.
                loan.currentMilestone?.name?.takeIfMeaningful()?.let { milestoneName ->
                    val milestoneNameOrDefault = if (loan.currentMilestone?.isComplete == true)
                        R.string.loan_status_format_completed
                    else R.string.loan_status_format
                    milestoneText.text = itemView.context.getString(milestoneNameOrDefault, milestoneName)
                    milestoneText.show()
                } ?: milestoneText.hide()
            } else {
                milestoneText.hide()
            }
            // updated
            loan.updatedLabel.takeIfMeaningful()?.let {
                updatedText.text = itemView.context.getString(R.string.loan_file_update_format, it)
                updatedText.show()
            } ?: updatedText.hide()
            // loan amount
            loan.loanAmount?.takeIfMeaningful()?.let { amount ->
                amount.toDoubleOrNull()?.let {
                    // Reached only for a non-blank amount that parses as a number. For example,
                    // "2500.5" is shown through 2500.5.formatCurrency().
                    loanAmountText.text = itemView.context.getString(R.string.loan_file_amount_format, it.formatCurrency())
                    // Either elvis below hides the amount: the inner one when the text does not
                    // parse as a double, and the outer one when the amount is null or not
                    // meaningful.
                    loanAmountText.show()
                } ?: loanAmountText.hide()
            } ?: loanAmountText.hide()
            // created
            loan.createdLabel?.takeIfMeaningful()?.let {
                createdText.text = itemView.context.getString(R.string.loan_file_create_format, it)
                createdText.show()
            } ?: createdText.hide()
            // notification badge
            val notificationCount = loan.totalCount
            // Only a positive total shows the badge, so a count of 0 hides it.
            if (notificationCount > 0) {
                notificationBadge.text = notificationCount.toString()
                notificationBadge.show()
            } else {
                notificationBadge.hide()
            }
            // detail
            loan.formatMilestoneProgress().apply {
                // Inside apply, this is the formatted progress string, which is shown only when it
                // is meaningful.
                if (isMeaningful()) {
                    detailView.text = this
                    detailView.show()
                } else detailView.hide()
            }

            // Rate Lock
            if (loan.isRateLockEnabled)
                bindRateLock(rateLockIndicator, loan)
            else
                rateLockIndicator.hide()

            root.setOnClickListener {
                clickHandler(loan)
            }
        }
    }

    /**
     * Chooses one of three indicator looks. Unlocked is a gray-tinted unlock icon on a rectangle
     * background. Pending is a time-arrow icon on the secondary color. Locked is a lock icon on
     * the loan's lock color. Pending and locked both tint the icon white.
     */
    private fun bindRateLock(view: ImageView, loan: Loan) {
        when {
            !loan.isRateLockEnabled -> view.makeInvisible()
            else -> {
                // The unlocked look applies only when isRateLocked is false and there is no rate
                // info, or its status is neither LOCKED nor PENDING. A loan with isRateLocked
                // false but a PENDING status therefore takes the else branch.
                if (!loan.isRateLocked &&
                    (loan.obRateInfo == null
                            || (loan.obRateInfo?.status != RateInfo.RateLockStatus.LOCKED
                            && loan.obRateInfo?.status != RateInfo.RateLockStatus.PENDING))) {
                    view.show()
                    view.setBackgroundResource(R.drawable.rate_lock_rectangle)
                    view.setImageDrawable(unlockDrawable)
                    view.setColorFilter(ContextCompat.getColor(view.context, R.color.gray))
                } else {
                    view.show()
                    // PENDING wins over isRateLocked, so a locked loan whose rate info is pending
                    // still shows the time arrow.
                    if (loan.obRateInfo?.status == RateInfo.RateLockStatus.PENDING) {
                        view.setBackgroundColor(secondaryColor)
                        view.setImageDrawable(timeArrowDrawable)
                    } else {
                        // runCatching turns any failure to parse rateLockColor into the
                        // rate_locked resource color, so a bad value never throws out of bind.
                        val color = runCatching { Color.parseColor(loan.rateLockColor) }
                            .getOrElse { ContextCompat.getColor(view.context, R.color.rate_locked) }
                        // White is swapped for rate_locked because the icon is tinted white below,
                        // and a white background would hide it.
                        val lockBackgroundColor = when (color) {
                            Color.WHITE ->
                                ContextCompat.getColor(view.context, R.color.rate_locked)
                            else ->
                                color
                        }
                        view.setBackgroundColor(lockBackgroundColor)
                        view.setImageDrawable(lockDrawable)
                    }
                    view.setColorFilter(Color.WHITE)
                }
            }
        }
    }
}

/** The text itself when it says something (not blank, not "null"), else null. */
private fun String?.takeIfMeaningful(): String? = takeIf { it.isMeaningful() }
