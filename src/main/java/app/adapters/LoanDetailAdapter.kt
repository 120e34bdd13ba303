/*
 * Supplies loan detail rows to a RecyclerView from a plain list: each row is inflated from
 * new_loan_detail_item and handed to a LoanDetailViewHolder with the adapter's context and
 * watermark flag, which then binds the item at its position.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.loan.LoanDetailItem
import com.ralmetia.loans.client.s__27013.R

class LoanDetailAdapter(private val context: Context, private val watermarkEnabled: Boolean) : RecyclerView.Adapter<LoanDetailViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var items: List<LoanDetailItem> = mutableListOf()

    fun getItems(): List<LoanDetailItem> = items

    /**
     * Only swaps the list reference and sends no change notification, so rows already on screen
     * keep their old binding until the adapter is notified.
     */
    fun setItems(items: List<LoanDetailItem>) {
        this.items = items
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: LoanDetailViewHolder, position: Int) {
        holder.bindLoanDetail(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoanDetailViewHolder {
        val view = inflater.inflate(R.layout.new_loan_detail_item, parent, false)
        return LoanDetailViewHolder(context, view, watermarkEnabled)
    }
}
