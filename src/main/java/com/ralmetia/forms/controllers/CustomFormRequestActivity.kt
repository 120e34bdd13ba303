/*
 * Loads one custom form request by the GUID in the launching intent and either sends the user
 * through a two-factor dialog or shows the request's name and hands its form to the base class. A
 * result of RESULT_OK from that dialog re-fetches the request with a forced refresh, and any other
 * result closes the screen. The base class reports saves and submits back through onFormSaved and
 * onFormSubmit, which write them to the same request through the repository. Every subscription
 * goes through addDisposable.
 */
package com.ralmetia.forms.controllers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import com.ralmetia.loans.client.s__27013.R.id as ViewIds
import app.di.AppInjector
import app.forms.FormRequestRepository
import app.json2.showShortToast
import app.json2.lazyNone
import app.loanform.CustomFormRequest
import app.loanform.LoanForm
import app.ui2.SnackbarHelper
import com.ralmetia.loans.client.R
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import javax.inject.Inject
import logging.Logger

class CustomFormRequestActivity : AbstractCustomFormActivity() {
    /**
     * Lateinit and filled in onSessionReady, so it must be injected before submitRequest or either
     * form callback touches it.
     */
    @Inject
    lateinit var formRequestRepository: FormRequestRepository

    private fun handleRequestStatus(request: CustomFormRequest) {
        // When two-factor auth is needed, the form is not shown yet. It is shown only after the
        // dialog returns OK and the request is fetched again.
        if (request.twoFactorAuthNeed) {
            val intent = Intent(this, TwoFactorAuthDialog::class.java)
            intent.putExtra("origin", 101)
            // Request code 11 is matched in onActivityResult
            startActivityForResult(intent, 11)
        } else {
            requireViewById<android.widget.TextView>(ViewIds.screenTitle).text = request.name
            onFormLoaded(request.form)
        }
    }

    /**
     * Read once, on first use. A missing extra yields an empty GUID, which is still sent to the
     * repository.
     */
    private val requestGuid by lazyNone {
        intent.getStringExtra("REQUEST_GUID") ?: ""
    }

    /**
     * onCreate calls this with false, and the OK result from the two-factor dialog calls it with
     * true so the repository is asked for fresh data.
     */
    fun submitRequest(forceRefresh: Boolean = false) {
        addDisposable(formRequestRepository
            .getRequest(requestGuid, forceRefresh)
            .subscribe(this::handleRequestStatus, this::reportError))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are left to the superclass only.
        if (requestCode == 11) {
            if (resultCode == Activity.RESULT_OK) {
                submitRequest(true)
            } else {
                // Without passing two-factor auth the form cannot be shown, so the screen closes.
                finish()
            }
        }
    }

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        submitRequest()
        val contextMessage = intent.getStringExtra("show_context_changed")
        // A missing or blank message skips the snackbar entirely.
        if (!contextMessage.isNullOrBlank()) {
            val rootView = requireViewById<LinearLayout>(ViewIds.rootLayout)
            val snackbar = SnackbarHelper.makeSnackbar(rootView, intent.getStringExtra("show_context_changed") ?: "")
            snackbar.setAction("X") { snackbar.dismiss() }
                    .setDuration(5000)
                    .show()

            // Clears the message from this intent so later reads of it find nothing pending.
            intent.removeExtra("show_context_changed")
        }
    }

    override fun onFormSaved(form: LoanForm) {
        // A failed save is only logged, and the user sees nothing.
        addDisposable(
                formRequestRepository.updateRequest(requestGuid, form).subscribe(
                        { Logger.tree.info("Save successful") },
                        { Logger.tree.error(it) }
                )
        )
    }

    override fun onFormSubmit(form: LoanForm) {
        addDisposable(
                formRequestRepository.submitRequest(requestGuid, form).subscribe(
                        {
                            setResult(Activity.RESULT_OK)
                            finish()
                        },
                        {
                            Logger.tree.error(it)
                            this.showShortToast(getString(R.string.error_completing_request))
                        }
                )
        )
    }

    companion object
}
