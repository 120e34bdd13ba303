/*
 * Base activity for AUS screens. It reads the loan GUID and tool type from the intent and sends
 * every request through an AUSViewModel scoped to the activity. onCreate must run before the run
 * helpers, since they read loanGuid. Subclasses receive findings, status and summary through
 * observe helpers tied to the activity lifecycle. The request GUID observer started in onCreate
 * polls status for a non-null GUID and queries the summary when the GUID is null, and
 * scheduleRetry repeats that polling after a delay.
 */
package com.ralmetia.underwriting.views

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import app.auth.SessionStorage
import app.du.mapping.DuFindingModel as AUSFinding
import app.du.mapping.DuSummaryModel
import app.hermes.types.UnderwriterTool
import app.underwriting.AusViewModel as AUSViewModel
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.dialogs.SNProgressDialog
import com.ralmetia.loans.client.shared.R
import javax.inject.Inject

abstract class AbstractAUSActivity : SNAppCompatActivity() {

    companion object

    /**
     * Set only when the LOAN_GUID extra is present; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var loanGuid: String
    protected lateinit var ausType: UnderwriterTool
    private var progressDialog: SNProgressDialog? = null

    @Inject
    lateinit var ausService: SessionStorage

    private val viewModel: AUSViewModel by viewModels()
    private var pendingLoanGuid: String? = null
    /**
     * Bound to the main looper, so delayed retries run loadLoan on the UI thread.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * A single instance that is posted on every retry; it polls whichever GUID onLoanGuidChanged
     * stored last.
     */
    private val pendingRunnable = Runnable {
        loadLoan()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getStringExtra("LOAN_GUID")?.let { loanGuid = it }

        intent.getStringExtra("AUS_TYPE").let {
            // A missing AUS_TYPE falls back to the desktop underwriter raw value.
            ausType = UnderwriterTool.fromRawValue(it ?: "DESKTOP_UNDERWRITER")
        }

        observeLoanGuidChanges()
    }

    protected fun dismissProgress() {
        // Does nothing if showProgress was never called.
        progressDialog?.dismiss()
    }

    protected fun observeFindings(observeFunction: (AUSFinding) -> Unit) {
        viewModel.findings.observe(this) {
            observeFunction(it)
        }
    }

    protected fun observeStatus(observeFunction: (AUSViewModel.AUSStatus) -> Unit) {
        viewModel.status.observe(this) {
            observeFunction(it)
        }
    }

    protected fun observeEvents(observeFunction: (DuSummaryModel.DUSummary) -> Unit) {
        viewModel.summary.observe(this) {
            observeFunction(it)
        }
    }

    protected open fun loadLoan() {
        // Does nothing until a non-null request GUID has arrived.
        pendingLoanGuid?.let {
            viewModel.pollAusStatus(it)
        }
    }

    protected open fun observeLoanGuidChanges() {
        viewModel.requestGuid.observe(this, ::onLoanGuidChanged)
    }

    private fun onLoanGuidChanged(guid: String?) {
        // Stored before branching, so a retry already scheduled sees null and skips polling after
        // the GUID clears.
        pendingLoanGuid = guid
        if (guid == null) {
            cancelRun()
        } else {
            loadLoan()
        }
    }

    protected fun scheduleRetry() {
        // Waits 3000 ms; each call posts once more, so two calls before the first fires poll
        // twice.
        mainHandler.postDelayed(pendingRunnable, 3_000)
    }

    protected fun startRun() {
        viewModel.getAusFinding(loanGuid, ausType)
    }

    protected fun cancelRun() {
        viewModel.queryAusSummary(loanGuid)
    }

    protected fun resumeRun() {
        viewModel.fetchNewAusFindingsSummary(loanGuid, ausType)
    }

    protected fun stopRun() {
        viewModel.queryRequestGuid(loanGuid)
    }

    protected fun showChickenOutDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.du_chicken_out_title)
            .setMessage(R.string.du_chicken_out_msg)
            .setPositiveButton(R.string.aus_run_du) { dlg, _ ->
                viewModel.runAus(loanGuid)
                dlg.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dlg, _ ->
                dlg.dismiss()
            }.apply { create() }
            .show()
    }

    protected fun showProgress() {
        progressDialog = SNProgressDialog.newInstance()
        progressDialog?.show(supportFragmentManager, "SNPROGRESS")
        // Dismissing the progress dialog ends the activity, as with the alert dialogs.
        progressDialog?.dialog?.setOnDismissListener {
            finish()
        }
    }

    /** Loads the AUS summary of the loan and any AUS request still running for it. */
    protected fun fetchData() {
        viewModel.queryAusSummary(loanGuid)
        viewModel.queryRequestGuid(loanGuid)
    }
}
