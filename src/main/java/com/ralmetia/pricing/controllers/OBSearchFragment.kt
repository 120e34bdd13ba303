/*
 * Hosts the loan form that starts a pricing search, inside the activity type checked by
 * requireOBActivity. When documents are available it observes the activity's form live data, and
 * each form received closes open dialogs and is passed to onFormReady. When showCurrentForm runs,
 * the observer is removed and the form goes to the activity as a form or as a quote request,
 * depending on the CAN_EDIT_FROM_SEARCH argument. Dialogs are closed again when the view or the
 * fragment is destroyed.
 */
package com.ralmetia.pricing.controllers

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import extensions.hasValue
import extensions.hide
import app.loanform.LoanForm
import com.ralmetia.forms.controllers.AbstractCustomFormFragment
import com.ralmetia.loans.client.app.R

class OBSearchFragment: AbstractCustomFormFragment() {

    private var canEditFromSearch = false

    /**
     * Throws if the host activity is of another type, so every caller depends on this fragment
     * being placed in that activity.
     */
    private fun requireOBActivity(): OBActivity {
        (requireActivity() as? OBActivity)?.let { return it }
        throw IllegalArgumentException("Fragment created on wrong activity")
    }

    private fun onFormReceived(
        obActivity: OBActivity,
        obSearchFragment: OBSearchFragment,
        form: LoanForm
    ) {
        obActivity.dismissDialogs()
        obSearchFragment.onFormReady(form)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the close item is handled: it finishes the activity and then defers to the
        // superclass. Any other item returns false without reaching the superclass.
        if(item.itemId == R.id.custom_form_close) {
            requireOBActivity().finish()
            return super.onOptionsItemSelected(item)
        }
        return false
    }

    override fun reportError(e: Throwable?) {
        requireOBActivity().dismissProgressDialog()
        super.reportError(e)
    }

    override fun showCurrentForm(form: LoanForm) {
        val obActivity = requireOBActivity()
        if(obActivity.ensureDocumentsAvailable()) {
            // The observer is removed before submitting, so later form emissions no longer reach
            // onFormReady.
            obActivity.formLiveData.removeObservers(viewLifecycleOwner)
            if(canEditFromSearch) {
                obActivity.submitForm(form)
            } else {
                obActivity.submitQuote(form)
            }
        }
    }

    override fun onValidationResult(form: LoanForm) {
        // noop
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.custom_form_fragment_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        requireOBActivity().dismissDialogs()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireOBActivity().dismissDialogs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If there is no arguments bundle, getBoolean is never called and hasValue receives null.
        canEditFromSearch = arguments?.getBoolean("CAN_EDIT_FROM_SEARCH").hasValue()
        hide(binding.includedTopbar.root)
        setHasOptionsMenu(true)
        val obActivity = requireOBActivity()
        if(obActivity.ensureDocumentsAvailable()) {
            val obSearchFragment = this
            obActivity.formLiveData.observe(viewLifecycleOwner) {
                    form -> onFormReceived(obActivity, obSearchFragment, form)
            }
        }
        obActivity.logUtils.logEvent("ob_search_screen_displayed")
        obActivity.logUtils.logScreen("OB_new_pricing_form")
    }

    companion object
}
