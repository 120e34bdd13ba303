/*
 * Backs a list of credit reports with one row per report, plus one trailing row holding an order
 * button when canOrder is true. setItems replaces the data and triggers a refresh, after which the
 * list widget calls getCount, getItemViewType and getView for each position. getItemViewType
 * separates report rows from the order row, and getView sends each to its own builder, so a
 * recycled view only returns to the builder whose layout it has. A click on the order button goes
 * through the onOrderClick field, which is read at the moment of the click.
 */
package app.credit.injection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.api2.ViewIds
import app.json2.DateParser

import com.ralmetia.loans.client.s__27013.R

import creditreport.CreditReport

import text.StringUtils

class CreditReportAdapter(
    private val inflater: LayoutInflater,
    private val canOrder: Boolean) : BaseAdapter() {
    private var items: List<CreditReport> = emptyList()
    /**
     * While this is null, clicks on the order button do nothing.
     */
    private var onOrderClick: (() -> Unit)? = null

    fun setOnOrderClickListener(listener: (() -> Unit)?) {
        onOrderClick = listener
    }

    fun setItems(items: List<CreditReport>?) {
        // A null list is treated as empty, so only the order row remains when canOrder is set.
        this.items = items ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        // For example, 3 reports with canOrder true give a count of 4, and position 3 is the order
        // row.
        return items.size + if (canOrder) 1 else 0
    }

    override fun getItem(position: Int): CreditReport? {
        // if the position is beyond the end of the items,
        // it represents the Order button, so we can't return "items[position]"
        // or it will throw with an IndexOutOfBounds exception
        return if (position < items.size) items[position] else null
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Type 1 covers every position at or past the end of items, which only exists when
        // canOrder adds the extra row.
        return if (getItemViewType(position) == 1)
              createOrderView(convertView, parent)
        else
            createDetailView(position, convertView, parent)
    }

    private fun createOrderView(inputView: View?, parent: ViewGroup): View {
        val view = inputView ?: inflater.inflate(R.layout.credit_report_order, parent, false)
        val orderBtn: Button = view.findViewById(ViewIds.orderButton)
        // The listener is set again on every bind and reads onOrderClick when clicked, so a
        // listener installed after the row was built still fires.
        orderBtn.setOnClickListener {
            onOrderButtonClicked(this, it)
        }
        return view
    }

    private fun onOrderButtonClicked(adapter: CreditReportAdapter, view: View) {
        adapter.onOrderClick?.invoke()
    }

    private fun createDetailView(position: Int, inputView: View?, parent: ViewGroup): View {
        val view = inputView ?: inflater.inflate(R.layout.credit_report_detail, parent, false)
        // position is always below items.size here, because getView only sends type 0 positions to
        // this method.
        val item = items[position]

        val creditOrderDate: TextView = view.findViewById(ViewIds.orderDate)
        creditOrderDate.text = DateParser.formatDate(item.orderDate)

        val owner = item.owner
        val borrowerName = owner?.loanBorrower?.fullName
        // Each name view gets both its text and its visibility in every case, because a recycled
        // view may still hold the name or the GONE state of another report; a missing or blank
        // name hides the view.
        if (borrowerName == null || StringUtils.isBlank(borrowerName)) {
            view.findViewById<TextView>(ViewIds.borrowerName).visibility = View.GONE
        } else {
            view.findViewById<TextView>(ViewIds.borrowerName).text = borrowerName
            view.findViewById<TextView>(ViewIds.borrowerName).visibility = View.VISIBLE
        }
        val coBorrowerName = owner?.loanCoBorrower?.fullName
        if (coBorrowerName == null || StringUtils.isBlank(coBorrowerName)) {
            view.findViewById<TextView>(ViewIds.coBorrowerName).visibility = View.GONE
        } else {
            view.findViewById<TextView>(ViewIds.coBorrowerName).text = coBorrowerName
            view.findViewById<TextView>(ViewIds.coBorrowerName).visibility = View.VISIBLE
        }

        // first remove any existing child views from the scores lists,
        // so a reused view doesn't show the same scores again.
        view.findViewById<LinearLayout>(ViewIds.borrowerScores).removeAllViewsInLayout()
        view.findViewById<LinearLayout>(ViewIds.coBorrowerScores).removeAllViewsInLayout()

        // A report that cannot be viewed yet shows its message, or the default submitted text when
        // the message has no text, and hides the icon and both score lists.
        if (!item.hasViewableReport) {
            val typeTextView = view.findViewById<TextView>(ViewIds.reportStatus)
            val message = item.message
            if (DateParser.hasText(message)) {
                typeTextView.text = message
            } else {
                typeTextView.setText(R.string.view_credit_report_submitted)
            }
            view.findViewById<ImageView>(ViewIds.viewReportIcon).visibility = View.GONE
            view.findViewById<LinearLayout>(ViewIds.borrowerScores).visibility = View.GONE
            view.findViewById<LinearLayout>(ViewIds.coBorrowerScores).visibility = View.GONE
        } else {
            view.findViewById<TextView>(ViewIds.reportStatus).setText(R.string.view_credit_report_action)
            view.findViewById<ImageView>(ViewIds.viewReportIcon).visibility = View.VISIBLE

            // An empty score list is hidden rather than shown empty; otherwise one
            // credit_score_detail row is inflated per score, in list order, showing the score and
            // its source.
            if (item.borrowerScores.isEmpty()) {
                view.findViewById<LinearLayout>(ViewIds.borrowerScores).visibility = View.GONE
            } else {
                view.findViewById<LinearLayout>(ViewIds.borrowerScores).visibility = View.VISIBLE
                for (score in item.borrowerScores) {
                    val scoreView = inflater.inflate(R.layout.credit_score_detail, null)
                    scoreView.findViewById<TextView>(ViewIds.scoreValue).text = score.score
                    scoreView.findViewById<TextView>(ViewIds.scoreSource).text = score.source.toString()
                    view.findViewById<LinearLayout>(ViewIds.borrowerScores).addView(scoreView)
                }
            }

            if (item.coborrowerScores.isEmpty()) {
                view.findViewById<LinearLayout>(ViewIds.coBorrowerScores).visibility = View.GONE
            } else {
                view.findViewById<LinearLayout>(ViewIds.coBorrowerScores).visibility = View.VISIBLE
                for (score in item.coborrowerScores) {
                    val scoreView = inflater.inflate(R.layout.credit_score_detail, null)
                    scoreView.findViewById<TextView>(ViewIds.scoreValue).text = score.score
                    scoreView.findViewById<TextView>(ViewIds.scoreSource).text = score.source.toString()
                    view.findViewById<LinearLayout>(ViewIds.coBorrowerScores).addView(scoreView)
                }
            }
        }

        return view
    }

    override fun hasStableIds(): Boolean {
        // Ids are positions, so they change whenever items are replaced.
        return false
    }

    override fun getViewTypeCount(): Int {
        // One type for report rows and one for the order row; this must match the values returned
        // by getItemViewType.
        return 2
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < items.size) 0 else 1
    }

    companion object
}
