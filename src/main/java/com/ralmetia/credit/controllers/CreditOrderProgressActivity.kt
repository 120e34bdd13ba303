/*
 * Shows the live state of a credit report order for one loan and offers the next step once the
 * order ends. The controller's notifications are switched off while this screen exists, and
 * onDestroy switches them back on. Status updates from the controller's subject are observed on
 * the main thread and passed to renderState. renderState switches the views between in-progress,
 * completed and retry layouts. From this screen the user can open the loan's credit reports, go
 * back to the order form, or close the screen.
 */
package com.ralmetia.credit.controllers

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import app.di.AppInjector
import app.contacts.factory.CreditOrderController
import app.loan.LoanReference
import creditreport.CreditReportStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class CreditOrderProgressActivity : SNAppCompatActivity() {


    private val checkMark by lazy { findViewById<View>(R.id.checkMark)!! }
    private val progressBar by lazy { findViewById<android.widget.ProgressBar>(R.id.progressBar)!! }
    private val progressText by lazy { findViewById<android.widget.TextView>(R.id.progressText)!! }
    private val status_text by lazy { findViewById<android.widget.TextView>(R.id.status_text)!! }
    private val loadBtn by lazy { findViewById<View>(R.id.loadBtn)!! }
    private val retryBtn by lazy { findViewById<View>(R.id.retryBtn)!! }
    private val dismissBtn by lazy { findViewById<View>(R.id.dismissBtn)!! }
    private val finishBtn by lazy { findViewById<View>(R.id.finishBtn)!! }

    @Inject
    lateinit var creditUtils: CreditOrderController

    lateinit var loanID: LoanReference

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)

        overridePendingTransition(R.anim.enter, R.anim.exit)

        // Notifications are switched off before the extra check, and onDestroy turns them back on
        // without any condition, so an early return still restores them.
        creditUtils.setNotificationsEnabled(false)

        setContentView(R.layout.credit_flow_progress)

        createMenuBuilder().bindToolbar()

        // Without this extra, onCreate returns before any button listener or status subscription
        // is set.
        val loanID = intent.getParcelableExtra<LoanReference>("abstract_loan_id")
                ?: return
        this.loanID = loanID

        finishBtn.setOnClickListener { finish() }

        dismissBtn.setOnClickListener {
            logUtils.logEvent("CREDIT_order_dismiss_before_complete")
            finish()
        }

        // Opens the reports list with ordering allowed and finishes this screen, so back does not
        // return to a completed order.
        loadBtn.setOnClickListener {
            val intent = Intent(this, CreditReportsActivity::class.java)
                    .apply {
                        putExtra("abstract_loan_id", loanID)
                        putExtra("ALLOW_ORDER", true)
                    }
            startActivity(intent)
            finish()
        }

        this.addDisposable(creditUtils.getStatusSubject().observeOn(AndroidSchedulers.mainThread()).subscribe({
            renderState(it)
        }, {
            reportError(it)
        }))

        // Reopens the order form for the same loan without finishing this screen, so this screen
        // stays in the back stack beneath it.
        retryBtn.setOnClickListener {
            val intent = Intent(this, CreditOrderActivity::class.java)
                    .apply {
                        putExtra("abstract_loan_id", loanID)
                    }
            this@CreditOrderProgressActivity.startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        creditUtils.setNotificationsEnabled(true)
    }

    /**
     * The branches are checked in order, so a status with both isSucceeded and isStarted set gets
     * the completed layout. The isStarted branch shows status.error with a retry button. Any other
     * status shows the progress bar filled to status.progress, the progress text and a dismiss
     * button.
     */
    private fun renderState(status: CreditReportStatus) {
        when {
            status.isSucceeded -> {
                checkMark.visibility = View.VISIBLE
                with(progressBar) {
                    visibility = View.GONE

                }
                progressText.visibility = View.GONE
                loadBtn.visibility = View.VISIBLE
                retryBtn.visibility = View.GONE
                dismissBtn.visibility = View.GONE
                finishBtn.visibility = View.VISIBLE
                status_text.text = getString(R.string.order_complete)

            }
            status.isStarted-> {
                checkMark.visibility = View.VISIBLE
                with(progressBar) {
                    visibility = View.GONE
                }
                progressText.visibility = View.GONE
                loadBtn.visibility = View.GONE
                retryBtn.visibility = View.VISIBLE
                dismissBtn.visibility = View.GONE
                finishBtn.visibility = View.VISIBLE
                status_text.text = status.error
            }
            else -> {
                checkMark.visibility = View.GONE
                with(progressBar) {
                    visibility = View.VISIBLE
                    progress = status.progress
                }
                progressText.visibility = View.VISIBLE
                progressText.text = status.progressText
                retryBtn.visibility = View.GONE
                loadBtn.visibility = View.GONE
                dismissBtn.visibility = View.VISIBLE
                finishBtn.visibility = View.GONE
                status_text.text = getString(R.string.order_in_progress)
            }
        }
    }

}
