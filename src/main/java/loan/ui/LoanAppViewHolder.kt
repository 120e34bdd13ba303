package loan.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.json2.DateParser
import app.json2.hide
import app.json2.show
import app.loan.LoanApp
import app.ui.binding2.LoanLineItemBinding

/**
 * ViewHolder for a single loan application row; clicks on the row are passed to [clickHandler].
 */
class LoanAppViewHolder(view: View, private val clickHandler: (LoanApp) -> Unit) : RecyclerView.ViewHolder(view) {

  /**
   * Shows the loan application on the row; the badge is only shown for a positive count.
   */
  fun bind(loanApp: LoanApp) {
    with(LoanLineItemBinding.bind(itemView)) {
      root.setOnClickListener { clickHandler(loanApp) }
      titleView.text = DateParser.formatTitle(loanApp.displayName, itemView)

      loanAmountText.text = loanApp.getStatusWithSubmittedDate()

      // A count of zero or less hides the badge, so a recycled row does not keep a previous count.
      loanApp.orderIndex.takeIf { it > 0 }?.let {
        notificationBadge.text = it.toString()
        notificationBadge.show()
      } ?: notificationBadge.hide()
    }
  }
}
