/*
 * Shows a loan's additional borrower pairs, one row per pair, with a 1-based pair number and the
 * borrower and co-borrower names, each name tappable. The row count comes from the list passed to
 * setBorrowerPairs. Each row's content is read by position from the borrowerPairs of the Loan
 * given at construction. Taps on either name go to onClickListener with the tapped view and the
 * row's adapter position.
 */
package loan.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api2.ViewIds
import app.loan.BorrowerPair
import app.loan.Loan
import com.ralmetia.loans.client.app.R

class AdditionalBorrowersAdapter(
  context: Context,
  private val loan: Loan,
  var onClickListener: BorrowerClickListener
) :
    RecyclerView.Adapter<AdditionalBorrowersAdapter.BorrowerViewHolder>() {

  private val inflater: LayoutInflater = LayoutInflater.from(context)
  /**
   * Must be set through setBorrowerPairs before the RecyclerView first asks for the item count, or
   * reading it throws UninitializedPropertyAccessException.
   */
  private lateinit var borrowerPairs: List<BorrowerPair>

  override fun onBindViewHolder(holder: BorrowerViewHolder, position: Int) {
    // The row is filled from the constructor's loan, not from borrowerPairs; the two are linked
    // only by position.
    holder.bind(loan, position)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BorrowerViewHolder {
    val view = inflater.inflate(R.layout.additional_borrowers_line, parent, false)
    return BorrowerViewHolder(view)
  }

  fun setBorrowerPairs(borrowerPairs: List<BorrowerPair>) {
    this.borrowerPairs = borrowerPairs
    notifyDataSetChanged()
  }

  override fun getItemCount() = borrowerPairs.size

  interface BorrowerClickListener {
    fun onItemClick(view: View, position: Int)
  }

  inner class BorrowerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun bind(loan: Loan, position: Int) {
      val pair = loan.borrowerPairs[position]
      // position + 1 gives 1-based numbering, so the row at position 0 shows pair 1.
      itemView.findViewById<TextView>(ViewIds.borrowerPairNumber).text = itemView.resources.getString(
          R.string.loan_additional_borrower_pair_number, position + 1)
      // The borrower view is hidden explicitly when there is no borrower, so a recycled row does
      // not keep the borrower name of whatever pair it showed before.
      if (pair.borrower != null) {
        itemView.findViewById<TextView>(ViewIds.borrowerName).apply {
          text = itemView.resources.getString(R.string.loan_bottom_sheet_contact_person,
              pair.borrower.fullName)
          visibility = View.VISIBLE
          // Both names report the same adapterPosition, read when the tap happens, so the listener
          // tells borrower from co-borrower only by the view. Because onClickListener is a var
          // read at tap time, replacing it also affects rows already bound.
          setOnClickListener { onClickListener.onItemClick(it, adapterPosition) }
        }
      } else {
        itemView.findViewById<TextView>(ViewIds.borrowerName).visibility = View.GONE
      }
      if (pair.coBorrower != null) {
        itemView.findViewById<TextView>(ViewIds.coBorrowerName).apply {
          text = itemView.resources.getString(R.string.loan_bottom_sheet_contact_person,
              pair.coBorrower.fullName)
          visibility = View.VISIBLE
          setOnClickListener { onClickListener.onItemClick(it, adapterPosition) }
        }
      } else {
        itemView.findViewById<TextView>(ViewIds.coBorrowerName).visibility = View.GONE
      }
    }
  }
}
