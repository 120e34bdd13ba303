/*
 * Asks for the name of a new loan application in an AlertDialog built on a custom layout. The
 * Start button hides the keyboard, reads the text field and passes its text to the host activity
 * if that activity implements LoanNameListener, then dismisses. Cancel only hides the keyboard and
 * dismisses. The window requests a visible soft keyboard so typing can begin at once.
 */
package com.ralmetia.loans.client.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import app.di.AppInjector
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.controllers.SNDialogFragment
import com.ralmetia.loans.client.resources.R

class NewLoanAppDialog : SNDialogFragment() {

    companion object {
        /**
         * Each call creates a fresh instance under the same tag.
         */
        fun show(fragmentManager: FragmentManager) {
            NewLoanAppDialog()
                .show(fragmentManager, "NewLoanAppDialog")
        }
    }

    override fun inject(component: AppInjector) = component.inject(this)

    /**
     * Only the host activity is checked for this interface; a parent fragment that implements it
     * is never called.
     */
    interface LoanNameListener {
        fun onLoanNameEntered(loanName: String)
    }
	
	/**
	 * The text is read at click time and passed unchanged, so an empty field yields an empty name.
	 * If the activity does not implement the listener, the name is dropped.
	 */
	private fun onConfirmClicked(sheet: NewLoanAppDialog, lay: LinearLayout, dialog: DialogInterface, which: Int) {
		(sheet.activity as? SNAppCompatActivity)?.hideKeyboard()
		(sheet.activity as? LoanNameListener)?.onLoanNameEntered(lay.findViewById<EditText>(R.id.loan_app_name_input).text.toString())		
		sheet.dismiss()
	}		

	private fun onCancelClicked(sheet: NewLoanAppDialog, dialog: DialogInterface, which: Int) {
		(sheet.activity as? SNAppCompatActivity)?.hideKeyboard()
		sheet.dismiss()
	}		
	
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// The cast is non-null, so it throws if the fragment has no activity when the dialog is
		// created.
		val lay = activity?.layoutInflater?.inflate(R.layout.new_loan_app_dialog, null) as LinearLayout
        val builder = AlertDialog.Builder(activity)
        builder.setView(lay)
            .setMessage(R.string.new_loan_app_title)
            .setPositiveButton(R.string.start)  { dialog, which -> onConfirmClicked(this, lay, dialog, which) }
            .setNegativeButton(R.string.basic_cancel) { dialog, which -> onCancelClicked(this, dialog, which) }

        // SOFT_INPUT_STATE_VISIBLE asks the window to open the keyboard when the dialog appears.
        return builder.create().apply {
            window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
    }
}
