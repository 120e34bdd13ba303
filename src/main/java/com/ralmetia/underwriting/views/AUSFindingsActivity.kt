/*
 * Shows desktop underwriter findings for a loan as a vertical list, or closes with an alert when
 * they cannot be shown. onCreate reads the CAN_REQUEST_DU extra. Only for the desktop underwriter
 * type does it inflate the layout and toolbar. onAttachedToWindow then either subscribes to
 * findings and status and starts the run, or shows a not-available dialog. Each callback first
 * dismisses the loading dialog; findings fill the list, and a no-findings or error status shows a
 * dialog whose dismissal ends the activity.
 */
package com.ralmetia.underwriting.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.di.AppInjector
import app.du.mapping.DuFindingModel as AUSFinding
import app.du.view.SummaryAdapter
import app.hermes.types.UnderwriterTool
import app.json2.hide
import app.json2.show
import app.ui.binding2.DuFindingsLayoutBinding
import app.ui2.LoadingDialog
import app.underwriting.AusViewModel as AUSViewModel
import com.ralmetia.loans.client.shared.R

class AUSFindingsActivity : AbstractAUSActivity() {

    /**
     * Thrown by requireDesktopBinding when the tool type is not the desktop underwriter, the only
     * type for which onCreate inflates a layout.
     */
    class AUSTypeNotFoundException : Exception()
    /**
     * Thrown by requireDesktopBinding when the binding is still null.
     */
    class AUSLayoutFailure : Exception()

    private var binding: DuFindingsLayoutBinding? = null
    private lateinit var adapter: SummaryAdapter
    private var loadingDialog: LoadingDialog? = null
    /**
     * Defaults to false, so without the CAN_REQUEST_DU extra the activity only shows the
     * not-available dialog.
     */
    private var canRequestDu: Boolean = false

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // onCreate runs before the window is attached, so the flag already holds the intent's
        // value here.
        if (canRequestDu) {
            showLoading()
            // Subscribes before starting the run, and each callback dismisses the loading dialog
            // shown just above.
            observeFindings(::bindFinding)
            observeStatus(::handleStatusChanges)
            startRun()
        } else {
            logUtils.logEvent("AUS_no_casefile_id_available_on_loan")
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.du_findings_not_available))
                .setMessage(getString(R.string.du_findings_not_avaliable_msg))
                .setOnDismissListener {
                    // The listener fires on any dismissal, including the OK button, so every way
                    // out of the dialog closes the activity.
                    finish()
                }
                .setNegativeButton(android.R.string.ok) { dlg, _ ->
                    dlg.dismiss()
                }.create().show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The current false value is the default when the extra is missing.
        canRequestDu = intent.getBooleanExtra("CAN_REQUEST_DU", canRequestDu)

        // For any other tool type, binding stays null and no content view is set, so a later
        // requireDesktopBinding call throws.
        if (ausType == UnderwriterTool.DESKTOP_UNDERWRITER) {
            binding = DuFindingsLayoutBinding.inflate(LayoutInflater.from(this)).also {
                setContentView(it.root)
                it.duToolbar.toolbarView.show()
            }

            createMenuBuilder()
                .setTitle(R.string.du_findings_title)
                .showBackButton()
                .build()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun bindFinding(findings: AUSFinding) {
        dismissLoading()
        // Only the DUFinding subtype is rendered; any other finding just returns once the loading
        // dialog is gone.
        val f = findings as? AUSFinding.DUFinding ?: return
        (requireDesktopBinding() as DuFindingsLayoutBinding).apply {

            logUtils.logEvent("AUS_view_du_findings_report")

            findingsList.show()
            // A new adapter is built on each emission and replaces the list's previous one.
            adapter = SummaryAdapter(this@AUSFindingsActivity, SummaryAdapter.SummaryData(
                recommendation = f.recommendation,
                summaryList = f.toEntries(),
                headerList = f.toSectionNames(),
                dataMap = f.toSectionMap(),
            ))

            findingsList.apply {
                layoutManager = LinearLayoutManager(this@AUSFindingsActivity).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
                adapter = this@AUSFindingsActivity.adapter
            }
        }
    }

    private fun dismissLoading() {
        LoadingDialog.dismissLoading(loadingDialog)
    }

    private fun requireDesktopBinding(): ViewBinding {
        if (ausType != UnderwriterTool.DESKTOP_UNDERWRITER) {
            throw AUSTypeNotFoundException()
        }
        // When binding is null, the lazy message block throws AUSLayoutFailure instead of the
        // default IllegalArgumentException.
        return requireNotNull(binding) { throw AUSLayoutFailure() }
    }

    private fun handleStatusChanges(state: AUSViewModel.AUSStatus) {
        dismissLoading()
        // Statuses other than NoFindings and FindingsError only dismiss the loading dialog.
        if (state == AUSViewModel.AUSStatus.NoFindings) {
            (requireDesktopBinding() as? DuFindingsLayoutBinding)?.findingsList?.hide()

            AlertDialog.Builder(this)
                .setTitle(R.string.err)
                .setMessage(getString(R.string.du_could_not_retrieve_findings))
                .setOnDismissListener {
                    finish()
                }
                .setNegativeButton(android.R.string.ok) { dlg, _ ->
                    dlg.dismiss()
                }.create().show()

        } else if (state is AUSViewModel.AUSStatus.FindingsError) {
            // A non-null error is appended after a blank line, so an error "timeout" yields the
            // try-again text followed by "\n\ntimeout"; a null error appends nothing.
            val msg = state.error
                ?.run {
                    "\n\n$this"
                }
                .orEmpty()
            AlertDialog.Builder(this)
                .setTitle(R.string.something_went_wrong)
                .setMessage(getString(R.string.try_again_later) + msg)
                .setOnDismissListener {
                    finish()
                }
                .setNegativeButton(android.R.string.ok) { dlg, _ ->
                    dlg.dismiss()
                }.create().show()
        }
    }

    private fun showLoading() {
        // Dismisses any earlier dialog first, so repeated calls do not leave one open that the
        // field no longer references.
        dismissLoading()
        loadingDialog = LoadingDialog.showLoadingRes(this, R.string.loading)
    }
}
