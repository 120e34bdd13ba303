/*
 * Shows a custom credit-report order form for one loan and leads the user through a confirmation
 * screen to the order progress screen. On create it reads the loan reference from the intent. When
 * online, it fetches the form through the injected controller and passes it to the base form
 * activity; offline it only shows a not-connected dialog. Submitting the form opens
 * CreditOrderChickenOut for a result, and only a RESULT_OK reply submits the order and opens
 * CreditOrderProgressActivity.
 */
package com.ralmetia.credit.controllers

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import com.ralmetia.forms.controllers.AbstractCustomFormActivity
import com.ralmetia.loans.client.app.R
import app.di.AppInjector
import utils.isConnected
import utils.showNotConnectedDialog
import app.loan.LoanReference
import app.loanform.LoanForm
import app.contacts.factory.CreditOrderController
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import logging.Logger

class CreditOrderActivity : AbstractCustomFormActivity() {

    @Inject
    lateinit var creditReportUtils: CreditOrderController

    companion object {
        const val FORM_COUNT = 8
    }

    private var progressDialog: Dialog? = null
    private lateinit var loanID: LoanReference

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // 1122 must match the request code passed to startActivityForResult in onFormSubmit;
            // any other code goes to the base class.
            1122 -> {
                when (resultCode) {
                    // Any other result code, such as RESULT_CANCELED from the confirmation screen,
                    // leaves the user on the form, and with no current form nothing is submitted.
                    Activity.RESULT_OK -> currentForm?.let { startOrderProgress(it) }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun startOrderProgress(form: LoanForm) {
        creditReportUtils.submitOrder(form, loanID)
        val intent = Intent(this, CreditOrderProgressActivity::class.java).apply {
            putExtra("abstract_loan_id", loanID)
        }
        startActivity(intent)
    }

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        overridePendingTransition(R.anim.enter, R.anim.exit)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        findViewById<android.widget.TextView>(R.id.screenTitle).text = getString(R.string.order_credit_report)

        // Without this extra, onCreate returns here, so loanID stays unset, no form is requested
        // and the start event is not logged.
        val loanID = intent.getParcelableExtra<LoanReference>("abstract_loan_id")
                ?: return
        this.loanID = loanID

        if (isConnected(this)) {
            addDisposable(requestCreditReport().subscribe({ showForm(it) }, { reportError(it) }))
        } else {
            // The dialog is kept so that onDestroy can dismiss it if it is still showing.
            progressDialog = showNotConnectedDialog(this)
        }

        logUtils.logEvent("CREDIT_flow_start")
    }

    override fun onDestroy() {
        super.onDestroy()
        if (progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
    }

    /**
     * Results are moved to the main thread because showForm touches views.
     */
    private fun requestCreditReport() = creditReportUtils.fetchCustomForm(loanID)
                .observeOn(AndroidSchedulers.mainThread())

    private fun showForm(form: LoanForm) {
        onFormLoaded(form)
    }

    override fun onFormSaved(form: LoanForm) {
        Logger.log("SAVED")
    }

    override fun onFormSubmit(form: LoanForm) {
        val intent = Intent(this, CreditOrderChickenOut::class.java).apply {
            putExtra("abstract_loan_id", loanID)
        }
        startActivityForResult(intent, 1122)
    }
}
