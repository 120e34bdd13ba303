/*
 * Hosts the fragment used to send a custom form request. The fragment gets the form type and loan
 * reference taken from the intent. The container header is hidden and the toolbar is titled with
 * the form type's button label.
 */
package com.ralmetia.forms.controllers

import android.os.Bundle
import android.view.View
import com.ralmetia.loans.client.s__27013.R.id as ViewIds
import app.di.AppInjector
import app.json2.hide
import app.loan.LoanReference
import app.loanform.AllowableCustomFormRequest
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.core.controllers.SNFragmentContainerActivity

class CustomFormRequestSenderActivity : SNFragmentContainerActivity() {

    val formType by lazy {
        // Without the extra, both fields fall back to empty strings, so the toolbar title is
        // empty.
        intent.getParcelableExtra<AllowableCustomFormRequest>("FORM_TYPE") ?: AllowableCustomFormRequest("", "")
    }

    override fun onSessionReady(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    /**
     * The loan reference may be null when the intent lacks it.
     */
    override fun createFragment(): SNFragment = CustomFormRequestSenderFragment.newInstance(formType, intent.getParcelableExtra<LoanReference>("abstract_loan_id"))

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        findViewById<View>(ViewIds.containerHeader).hide()
        createMenuBuilder().setGoBackToFinish().setTitle(formType.buttonLabel).bindToolbar()
    }
}
