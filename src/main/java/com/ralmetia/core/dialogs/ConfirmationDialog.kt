/*
 * Shows a yes/no AlertDialog whose text choices travel in the fragment's arguments bundle, while
 * the action to run on confirm lives only in a field. show() fills the bundle, attaches the
 * handler and shows the fragment under the tag CONFIRMATION_DIALOG, and onCreateDialog later
 * rebuilds the dialog from that bundle. The positive button runs the handler and the negative
 * button dismisses.
 */
package com.ralmetia.core.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import app.di.AppInjector
import com.ralmetia.core.controllers.SNDialogFragment
import com.ralmetia.loans.client.s__27013.R

class ConfirmationDialog : SNDialogFragment() {

    companion object {
        /**
         * A literal messageValue wins over the resource message: passing both stores only
         * MESSAGE_VALUE, and passing neither stores no message key, which gives a dialog with
         * buttons only.
         */
        fun show(
            manager: FragmentManager,
            @StringRes message: Int? = null,
            messageValue: String? = null,
            @StringRes confirmation: Int = R.string.basic_ok,
            @StringRes cancelation: Int = R.string.basic_cancel,
            confirmationHandler: (() -> Unit)
        ): ConfirmationDialog {

            val fragment = ConfirmationDialog()
            val arguments = Bundle()

            if (messageValue != null) {
                arguments.putString("MESSAGE_VALUE", messageValue)
            } else if (message != null) {
                arguments.putInt("MESSAGE_RES", message)
            }

            arguments.putInt("CONFIRM_RES", confirmation)
            arguments.putInt("CANCEL_RES", cancelation)
            fragment.arguments = arguments

            // The handler lives only in this instance and is not saved in arguments, so a fragment
            // recreated by the system has no handler and closes itself (see onCreateDialog).
            fragment.setConfirmationHandler(confirmationHandler)
            fragment.show(manager, "CONFIRMATION_DIALOG")
            return fragment
        }

        /**
         * The handler runs inside the AlertDialog's button callback, and AlertDialog then closes
         * the dialog by itself.
         */
        private fun onConfirmClicked(dialog: ConfirmationDialog, di: DialogInterface, i: Int) {
            dialog.confirmationHandler?.invoke()
        }

        private fun onCancelClicked(dialog: ConfirmationDialog, di: DialogInterface, i: Int) {
            dialog.dismiss()
        }
    }

    /**
     * Null until setConfirmationHandler runs; unlike the arguments, it does not survive the
     * fragment being recreated.
     */
    private var confirmationHandler: (() -> Unit)? = null

    override fun inject(component: AppInjector) {
        component.inject(this)
    }

    fun setConfirmationHandler(handler: (() -> Unit)?) {
        this.confirmationHandler = handler
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Recreated by the system, the dialog has lost what it confirms: it closes rather than
        // offer a confirm that does nothing.
        if (confirmationHandler == null) dismiss()

        // show() always writes both button keys, so these reads get the labels it was given, which
        // default to OK and Cancel.
        val confirmationStringId = requireArguments().getInt("CONFIRM_RES")
        val cancelStringId = requireArguments().getInt("CANCEL_RES")

        val builder = AlertDialog.Builder(activity)
        // Only one of the two message keys is ever written, so checking the literal key first
        // matches the precedence in show().
        if (requireArguments().containsKey("MESSAGE_VALUE")) {
            builder.setMessage(requireArguments().getString("MESSAGE_VALUE"))
        } else if (requireArguments().containsKey("MESSAGE_RES")) {
            builder.setMessage(requireArguments().getInt("MESSAGE_RES"))
        }

        builder
            .setPositiveButton(confirmationStringId) { di, i -> onConfirmClicked(this, di, i) }
            .setNegativeButton(cancelStringId) { di, i -> onCancelClicked(this, di, i) }

        val dialog = builder.create()
        if (dialog.window != null) {
            // Asks for the soft keyboard to be shown when the dialog window gets focus.
            dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }

        return dialog
    }
}
