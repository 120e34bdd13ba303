/*
 * Shows the log entries of one loan application as a vertical list that can be refreshed by
 * pulling down. onCreate sets the layout, toolbar, adapter and swipe listener, then runs a first
 * non-refresh load. loadLoans reads the LoanReference from the intent and asks the repository for
 * the LoanApp. onLoansLoaded stops the spinner and hands the app's logs to the adapter, which
 * binds each entry to a row.
 */
package com.ralmetia.loans.client.activities

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import app.di.AppInjector
import javax.inject.Inject
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.loan.LoanApp
import app.loan.LoanAppLog
import app.loan.LoanReference
import app.loans3.LoanAppsRepository
import app.json2.DateParser
import app.json2.SwipeRefreshUtils

class LoanAppHistoryActivity : SNAppCompatActivity() {

    /**
     * Each row shows the entry's label and its createdAt time, formatted through DateParser.
     */
    class LoanHistoryViewHolder(private val mainView: View) : RecyclerView.ViewHolder(mainView) {
        fun bind(item: LoanAppLog) {
            mainView.findViewById<TextView>(R.id.label).text = item.label
            mainView.findViewById<TextView>(R.id.createdAt).text =
                DateParser.format(item.createdAt)
        }
    }

    class LoanHistoryAdapter(private val inf: LayoutInflater) :
        RecyclerView.Adapter<LoanHistoryViewHolder>() {

        private var items = listOf<LoanAppLog>()

        /**
         * Replaces the whole list and redraws every row, so each load rebinds all rows and nothing
         * is diffed.
         */
        fun setItems(newItems: List<LoanAppLog>) {
            items = newItems
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoanHistoryViewHolder {
            val manager: View = inf.inflate(R.layout.loan_app_history_item, parent, false)
            return LoanHistoryViewHolder(manager)
        }

        override fun onBindViewHolder(holder: LoanHistoryViewHolder, position: Int) {
            val item: LoanAppLog = items[position]
            holder.bind(item)
        }
    }

    @Inject
    lateinit var repo: LoanAppsRepository

    /**
     * As a getter, each access runs findViewById again instead of caching the view.
     */
    private val swipe_container: SwipeRefreshLayout get() = findViewById(R.id.swipe_container)

    private val recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)

    /**
     * The spinner is stopped first, so it still ends if the adapter is not a LoanHistoryAdapter
     * and the list update is skipped.
     */
    private fun onLoansLoaded(loanApp: LoanApp) {
        swipe_container.isRefreshing = false

        (recyclerView.adapter as? LoanHistoryAdapter)?.apply {
            setItems(
                loanApp.logs
            )
        }
    }

    private fun onSwipeRefresh() {
        loadLoans(true)
    }

    /**
     * The refresh flag goes straight to the repository: false for the first load, true from a
     * swipe. The third callback covers a completion with no LoanApp.
     */
    private fun loadLoans(refresh: Boolean) {
        val ref = intent.getParcelableExtra<LoanReference>("abstract_loan_id")
        repo.loadLoanApp(ref, refresh).subscribe(
            { loanApp -> onLoansLoaded(loanApp) },
            { cause -> reportError(cause) },
            { reportUnknownError() }
        )
    }

    /**
     * Fills repo, which loadLoans needs before it can run.
     */
    override fun onSessionReady(injector: AppInjector) {
        injector.inject(this)
    }

    /**
     * The layout must be set before the recyclerView and swipe_container properties are
     * touched.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loan_app_history)
        createMenuBuilder().setTitle("Application history").setGoBackToFinish().bindToolbar()

        recyclerView.apply {
            adapter = LoanHistoryAdapter(LayoutInflater.from(this@LoanAppHistoryActivity))
            layoutManager = LinearLayoutManager(this@LoanAppHistoryActivity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        }

        SwipeRefreshUtils.style(swipe_container)
        swipe_container.setOnRefreshListener { onSwipeRefresh() }
        loadLoans(false)
    }
}
