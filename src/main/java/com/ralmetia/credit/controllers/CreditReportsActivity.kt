/*
 * Shows the credit reports for one loan in a pull-to-refresh list. The user can open a report's
 * PDF and, when the launching intent allows it, order a new report. onCreate reads the loan from
 * the intent, then wires the toolbar, adapter and refresh listener, and then calls loadReports.
 * loadReports fetches on an io thread and hands the result to showReports or showError on the main
 * thread. loanID and adapter are lateinit and are set in onCreate before any handler can use them.
 */
package com.ralmetia.credit.controllers

import app.credit.injection.CreditReportAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import app.auth.PasscodeManager
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.pdf.PdfViewerActivity
import app.contacts.factory.CreditOrderController
import creditreport.CreditReport
import app.di.AppInjector
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.loan.LoanReference
import app.loans.LetterRepository
import app.prefs.Preferences
import app.json2.SwipeRefreshUtils
import utils.isConnected
import utils.setBottomNavState
import utils.showLongToast
import utils.showShortToast


class CreditReportsActivity : SNAppCompatActivity() {

    private val simpleListView by lazy { findViewById<android.widget.ListView>(R.id.simpleListView)!! }
    private val swipe_container by lazy { findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe_container)!! }

    companion object

    @Inject lateinit var creditApi: Preferences
    @Inject lateinit var creditUtils: CreditOrderController
    @Inject lateinit var reportStore: LetterRepository
    @Inject lateinit var passcodeUtils: PasscodeManager

    lateinit var loanID: LoanReference
    lateinit var adapter: CreditReportAdapter

    override fun onSessionReady(appComponent: AppInjector) = appComponent.inject(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        setContentView(R.layout.credit_reports_details)

        // Keep credit reports out of screenshots and the recent apps preview
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        if (userPermissions.usesLoansTab()) {
            setBottomNavState(this, R.id.loansBtn, R.id.loansBtnTxt)
        } else {
            setBottomNavState(this, R.id.myLoanBtn, R.id.myLoanBtnTxt)
        }

        // Defaults to false. It decides both whether the toolbar gets the options menu and whether
        // the adapter is built with ordering enabled.
        val allowOrder = intent.getBooleanExtra("ALLOW_ORDER", false)
        // Without the loan extra, onCreate returns here, before the toolbar, adapter, list and
        // refresh listener are set up and before any load starts.
        val loanPointer = intent.getParcelableExtra<LoanReference>("abstract_loan_id") ?: return
        loanID = loanPointer
        createMenuBuilder()
                .setGoBackToFinish()
                .setTitleRes(R.string.credit_label)
                .setOptionsListener(if (allowOrder) View.OnClickListener { showPopupMenu(it) } else null)
                .bindToolbar()

        adapter = CreditReportAdapter(LayoutInflater.from(this), allowOrder)
        // orderNew is reached from this adapter callback and from the popup menu, and both open
        // the order screen for the same loanID.
        adapter.setOnOrderClickListener(::orderNew)
        simpleListView.setAdapter(adapter)
        // Rows whose index has no item, or whose report has no viewable PDF, are ignored.
        simpleListView.setOnItemClickListener { _, view, index, _ ->
            val item = adapter.getItem(index) ?: return@setOnItemClickListener
            if (item.hasViewableReport) {
                view.isActivated = true
                openReportPdf(item)
            }
        }

        // Setup swipe to refresh
        SwipeRefreshUtils.setup(swipe_container)
        // The initial load and every manual swipe go through loadReports, so both share the
        // connectivity check and the spinner handling.
        swipe_container.setOnRefreshListener { loadReports() }
        loadReports()
        // Analytics
        logUtils.logEvent("LOAN_view_credit_reports")
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the fade transition each time the screen resumes, as well as on creation.
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
    }

    private fun orderNew() {
        logUtils.logEvent("CREDIT_order_from_reports")
        val intent = Intent(this, CreditOrderActivity::class.java)
        intent.putExtra("abstract_loan_id", loanID)
        startActivity(intent)
    }

    private fun loadReports() {
        // When offline, a toast is shown and no request is made.
        if (!isConnected(this)) {
            showShortToast(getString(R.string.not_connected))
            return
        }
        // Loading wheel
        swipe_container.isRefreshing = true
        // subscribeOn moves the fetch to an io thread, and observeOn delivers the result to the
        // main thread so showReports and showError can touch views; the disposable goes to
        // addDisposable.
        val disposable = creditUtils.fetchCreditReports(loanID)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({showReports(it)}, {showError(it)})
        addDisposable(disposable)
    }

    /**
     * The list keeps whatever items it already had. Only the spinner is cleared and the user is
     * told with a long toast after the error is logged and reported.
     */
    private fun showError(err: Throwable) {
        err.printStackTrace()
        logUtils.reportError(err)
        // Remove wheel
        swipe_container.isRefreshing = false

        showLongToast(this, getString(R.string.an_error_occurred))
    }

    private fun showReports(list: List<CreditReport>) {
        // Replaces the adapter's items with the fetched list rather than appending to it.
        adapter.setItems(list)
        swipe_container.isRefreshing = false
    }

    private fun openReportPdf(item: CreditReport) {
        // Viewing a PDF requires a stored passcode. Without one, only an explanatory dialog is
        // shown.
        if (passcodeUtils.hasStoredPasscode()) {
            logUtils.logEvent("CREDIT_report_view_pdf")
            val intent = Intent(this, PdfViewerActivity::class.java)

            // The viewer receives a relative API path built from the report's guid, for example a
            // guid of abc gives /app_api/v1/view_doc/credit_report/abc.
            intent.putExtra("URL_EXTRA", "/app_api/v1/view_doc/credit_report/${item.guid}")
            startActivity(intent)
        } else {
            val builder = AlertDialog.Builder(this)
            builder.setTitle(getString(R.string.sorry))
            builder.setMessage(getString(R.string.create_passcode_first))
            builder.setPositiveButton(R.string.basic_ok) { dialog, _ ->
                dialog.dismiss()
            }
            builder.create()
            builder.show()
        }
    }

    private fun showPopupMenu(view: View) {
        val popupMenu = PopupMenu(this, view)
        // The item id 11 given here must match the id checked in the click listener, or selecting
        // the item does nothing.
        popupMenu.menu.add(0, 11, 0, getString(R.string.order_credit))
        popupMenu.setOnMenuItemClickListener { item ->
            if (item.itemId == 11) {
                orderNew()
            }
            true
        }
        popupMenu.show()
    }

}
