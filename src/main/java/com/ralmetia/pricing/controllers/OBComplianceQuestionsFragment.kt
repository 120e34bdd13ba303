/*
 * Shows compliance questions as a custom form inside OBActivity and hands the completed form back
 * to it. The form arrives through the activity's customFormLiveData, and each emission dismisses
 * open dialogs before onFormReady. showCurrentForm passes the form to submitCustomForm, and
 * validation results are ignored.
 */
package com.ralmetia.pricing.controllers

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.ralmetia.forms.controllers.AbstractCustomFormFragment
import com.ralmetia.loans.client.app.R
import app.loanform.LoanForm
import extensions.hide

class OBComplianceQuestionsFragment : AbstractCustomFormFragment() {

    /**
     * Cast on every access, so using it on another host throws IllegalArgumentException.
     */
    private val obActivity: OBActivity
        get() =
            requireActivity() as? OBActivity
                ?: throw IllegalArgumentException(
                    "Fragment created on wrong activity"
                )

    override fun onValidationResult(
        loanForm: LoanForm
    ) {
        // This is no-op
    }

    override fun showCurrentForm(
        loanForm: LoanForm
    ) {
        obActivity.submitCustomForm(loanForm)
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        inflater.inflate(R.menu.custom_form_fragment_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(
        item: MenuItem
    ): Boolean {
        // Only the close item is handled: it finishes the activity and returns super's result,
        // while any other item returns false without calling super.
        if (
            item.itemId == R.id.custom_form_close
        ) {
            obActivity.finish()
            return super.onOptionsItemSelected(item)
        }
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dialogs are dismissed both when the view is destroyed and when the fragment is
        // destroyed.
        obActivity.dismissDialogs()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        obActivity.dismissDialogs()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        hide(binding.includedTopbar.root)
        obActivity
            .customFormLiveData
            .observe(viewLifecycleOwner) {
                obActivity.dismissDialogs()
                onFormReady(it)
            }
    }
}
