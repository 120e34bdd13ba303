package loan.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.loan.Loan

/**
 * Base ViewHolder for list rows that display a [Loan].
 */
abstract class BaseLoanViewHolder(view: View) : RecyclerView.ViewHolder(view) {
  /**
   * Subclasses fill the row's views from the given loan each time the holder is bound.
   */
  abstract fun bindLoan(loan: Loan)
}
