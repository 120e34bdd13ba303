/*
 * Hosts the VOA request form. onCreate reads a RefreshPair from the intent and, when no form is
 * loaded yet and the device is online, fetches the order status to load the form. Submitting asks
 * for confirmation first. The confirm handler shows a non-cancelable progress dialog and sends the
 * form values with the pair for validation, then either finishes with RESULT_OK or shows an error
 * toast. Progress state lives in progressDialog and progressMessage, which dismissProgress clears
 * together.
 */
package com.ralmetia.loans.client.activities

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import com.ralmetia.core.dialogs.ConfirmationDialog
import com.ralmetia.core.exceptions.NotConnectedException
import com.ralmetia.forms.controllers.AbstractCustomFormActivity
import com.ralmetia.loans.client.s__27013.R
import app.di.AppInjector
import utils.isConnected
import utils.showLongToastRes
import utils.showNotConnectedDialog
import app.loan.RefreshPair
import app.loanform.LoanForm
import app.loans.LetterRepository
import app.loans.LoanOrderLinker
import logging.Logger
import app.ui2.LoadingDialog
import javax.inject.Inject

class VOARequestFormActivity : AbstractCustomFormActivity() {

    /**
     * Saved under progress_message in onSaveInstanceState while a progress dialog is up; null
     * otherwise.
     */
    private var progressMessage: Int? = null
    private var progressDialog: LoadingDialog? = null
    private var offlineDialog: Dialog? = null
    /**
     * Assigned only when the intent carries VOA_REFRESH_PAIR; onCreate returns early without it,
     * and onFormSubmit reads it.
     */
    private lateinit var pair: RefreshPair
    @Inject
    lateinit var voaUtils: LoanOrderLinker
    @Inject
    lateinit var loanUtils: LetterRepository

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.fadein, R.anim.fadeout)
        findViewById<android.widget.TextView>(R.id.screenTitle).text = getString(R.string.voa_page_title)
        pair = intent.getParcelableExtra<RefreshPair>("VOA_REFRESH_PAIR") ?: return
        // Skips the fetch when a form is already present.
        if(currentForm != null) {
            return
        }
        if(!isConnected(this)) {
            // Kept so onDestroy can dismiss it if it is still showing.
            offlineDialog = showNotConnectedDialog(this)
            return
        }
        addDisposable(voaUtils.fetchOrderStatus(pair)
            .subscribe(::onFormLoaded, ::reportError))
    }

    override fun onDestroy() {
        if(offlineDialog?.isShowing == true) {
            offlineDialog?.dismiss()
        }
        super.onDestroy()
    }

    // utility to dismiss progress dialog when a potentially long-running action has completed or errored
    private fun dismissProgress() {
        progressDialog?.hide()
        progressDialog = null
        progressMessage = null
    }

    private fun showProgress(@StringRes messageId: Int) {
        progressMessage = messageId
        progressDialog = LoadingDialog(this, messageId)
        progressDialog?.show()
        progressDialog?.setCancelable(false) // dont let the user press back and dismiss the operation
    }

    override fun onSaveInstanceState(outState: Bundle) {
        progressMessage?.let {
            outState.putInt("progress_message", it)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onFormSaved(form: LoanForm) {
        Logger.log("SAVED")
    }

    override fun onFormSubmit(form: LoanForm) {

        // Runs only when the user confirms the dialog; nothing is sent before that.
        val confirmHandler: () -> Unit = {
            showProgress(R.string.progress_submitting)
            addDisposable(loanUtils.submitValidation(pair, form.values).subscribe({
                dismissProgress()
                // A false result leaves the activity open and only shows an error toast.
                if (it) {
                    showLongToastRes(this, R.string.voa_success)
                    setResult(RESULT_OK)
                    finish()
                } else {
                    showLongToastRes(this, R.string.voa_error)
                }
            }, {
                dismissProgress()
                it.printStackTrace()
                // Connection failures get a not-connected toast and are not reported; other errors
                // are passed to logUtils.reportError before the error toast.
                if(it is NotConnectedException){
                    showLongToastRes(this, R.string.not_connected_message)
                } else{
                    logUtils.reportError(it)
                    showLongToastRes(this, R.string.voa_error)
                }
            }))
        }
        val message = R.string.order_voa_confirmation
        ConfirmationDialog.show(supportFragmentManager, message, confirmation = R.string.confirm, confirmationHandler = confirmHandler)

    }

}
