/*
 * Asks for a reason for rejecting a document and reports the outcome through one callback once the
 * dialog closes. show() builds the fragment, stores the callback in a field and displays the
 * fragment. onCreateDialog reuses the shared message layout, hides its content field and asks for
 * the keyboard shortly after. OK and Cancel each set the confirmed flag before dismissing, and
 * onDismiss then passes that flag and the typed text to the callback.
 */
package com.ralmetia.loans.client.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import app.api2.ViewIds
import app.di.AppInjector
import app.json2.KeyboardUtils
import app.json2.hide
import com.ralmetia.core.controllers.SNDialogFragment
import com.ralmetia.loans.client.app.R

class RejectLoanDocDialog : SNDialogFragment() {
    companion object {
        /**
         * The callback is kept only in a field of this instance and is not put into the fragment
         * arguments.
         */
        fun show(manager: FragmentManager, reason: String?, callback: ((Boolean, String) -> Unit)?): RejectLoanDocDialog {
            return RejectLoanDocDialog().apply {
                this.reason = reason
                this.resultCallback = callback
            }.also {
                it.show(manager, "RejectLoanDoc")
            }
        }
    }

    private var resultCallback: ((Boolean, String) -> Unit)? = null
    private var reason: String? = null
    /**
     * Stays false unless OK is pressed, so closing by Cancel, back or an outside touch reports
     * false to the callback.
     */
    private var confirmed = false
    private var reasonInput: EditText? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = requireActivity().layoutInflater;
        val contentView = inflater.inflate(R.layout.message_dialog, null)
        reasonInput = contentView.findViewById(ViewIds.message_input);
        reasonInput?.hint = getString(R.string.reason_for_rejection)
        // The shared layout has two text fields; this dialog reads the reason from message_input,
        // while SendMessageDialog uses message_content instead.
        contentView.findViewById<EditText>(ViewIds.message_content).hide()

        val self = this

        // Show the keyboard shortly after the dialog opens
        val handler = Handler(Looper.getMainLooper())
        // The 100 ms delay makes the keyboard request run after onCreateDialog has returned,
        // rather than during dialog creation.
        handler.postDelayed({
            showKeyboard(self);
        }, 100)

        val builder = AlertDialog.Builder(activity)
        builder.setView(contentView)
        builder
            .setMessage(R.string.reject_loan_doc_title)
            .setPositiveButton(R.string.basic_ok) { dialog, id -> self.onConfirmClicked(self, dialog, id) }
            .setNegativeButton(R.string.basic_cancel) { dialog, id -> self.onCancelClicked(self, dialog, id) }
        return builder.create()
    }

    override fun inject(component: AppInjector) {
        component.inject(this)
    }

    private fun showKeyboard(self: RejectLoanDocDialog) {
        self.reasonInput?.let { editText ->
            KeyboardUtils.show(editText)
        };
    }

    private fun onConfirmClicked(self: RejectLoanDocDialog, dialog: DialogInterface, id: Int) {
        reasonInput?.let { editText ->
            KeyboardUtils.hide(editText)
        };
        // Must be set before dismiss(), because dismissing triggers onDismiss, which reads this
        // flag.
        self.confirmed = true;
        self.dismiss();
    }

    private fun onCancelClicked(self: RejectLoanDocDialog, dialog: DialogInterface, id: Int) {
        reasonInput?.let { editText ->
            KeyboardUtils.hide(editText)
        };
        self.confirmed = false;
        self.dismiss();
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The text is read on every dismissal, including Cancel, and falls back to an empty
        // string, so the callback never receives null.
        val reason = reasonInput?.text?.toString() ?: "";
        resultCallback?.invoke(confirmed, reason);
    }
}
