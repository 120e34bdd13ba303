/*
 * Shows a list of account transactions, one inflated key-value row each, appended to a linear
 * layout in the fragment's view. Callers build it with newInstance, which sets the list field and
 * also stores a copy in the arguments. onViewCreated uses that copy when the field is empty, then
 * adds one row per transaction in list order.
 */
package com.ralmetia.loans.client.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.json2.formatCurrency
import app.loan.VoaAccountTransaction
import com.ralmetia.GlobalApplication
import com.ralmetia.loans.client.brand.R

class VOATransactionsFragment : Fragment() {

    /**
     * Stays empty when newInstance was not used and no arguments hold a list, which leaves the
     * transactions layout with no rows.
     */
    private var transactions: List<VoaAccountTransaction> = listOf()

    companion object {
        fun newInstance(transactions: List<VoaAccountTransaction>): VOATransactionsFragment {
            var fragment = VOATransactionsFragment()
            fragment.transactions = transactions
            // Also kept in arguments, so a fragment the framework recreates still shows them.
            fragment.arguments = Bundle().apply { putSerializable("TRANSACTIONS", ArrayList(transactions)) }
            return fragment
        }
    }

    /**
     * Needs the fragment's view to exist, because requireView throws before onCreateView has
     * returned one. Each call appends, so adding the same transaction twice shows two rows.
     */
    private fun addTransactionRow(transaction: VoaAccountTransaction) {
        var row = View.inflate(activity, R.layout.key_value_horizontal, null)
        row.findViewById<TextView>(R.id.label).text = transaction.description
        // The row layout's sub-label is made visible here so it can hold the transaction date.
        row.findViewById<TextView>(R.id.subLabelValue).visibility = View.VISIBLE
        row.findViewById<TextView>(R.id.subLabelValue).text = transaction.date
        row.findViewById<TextView>(R.id.value).text =
            transaction.amount.formatCurrency()
        requireView().findViewById<LinearLayout>(R.id.transactionsList).addView(row)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        GlobalApplication.component.inject(this)
        return inflater.inflate(R.layout.fragment_voa_transactions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated fragment has lost its field, so its transactions come back from the arguments.
        if (transactions.isEmpty()) transactions = (arguments?.getSerializable("TRANSACTIONS") as? List<VoaAccountTransaction>).orEmpty()
        // Rows are only ever added, never cleared, so running this loop again on the same view
        // would duplicate every row.
        for (transaction in transactions) {
            addTransactionRow(transaction)
        }
    }
}
