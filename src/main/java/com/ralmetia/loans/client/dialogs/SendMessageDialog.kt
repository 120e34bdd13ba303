/*
 * Collects a free-text message and either passes it to a caller's callback or sends it through a
 * contact or loan repository. The path depends on construction: newInstanceForContact puts a
 * contact reference in the arguments, while newInstanceWithCallbacks gives lambdas to the
 * constructor and empty arguments. onSendClicked rejects empty text, then uses sendCallback first,
 * then the contact, and otherwise the loan. Asynchronous sends dismiss from both their success and
 * error handlers. onDismiss runs dismissCallback before the base handling.
 */
package com.ralmetia.loans.client.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import app.contacts3.ContactRef
import app.contacts4.ContactSharer
import app.di.AppInjector
import app.json2.hide
import app.json2.showLongToastRes
import app.loan.LoanReference
import app.loans.LetterRepository
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNDialogFragment
import com.ralmetia.loans.client.app.R
import javax.inject.Inject

/**
 * The callbacks are constructor values, not arguments, so they exist only on the instance
 * newInstanceWithCallbacks builds.
 */
class SendMessageDialog(
    private val sendCallback: ((String) -> Unit)? = null,
    private val dismissCallback: (() -> Unit)? = null
) : SNDialogFragment() {
    companion object {
        private fun onSendClicked(
            self: SendMessageDialog,
            message: EditText,
            contactID: ContactRef?,
            loanID: LoanReference?,
            dialog: DialogInterface,
            id: Int
        ) {
            self.activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            // If they input an empty message, show a toast that says it must include a message
            if (message.text.toString().isEmpty()) {
                Toast.makeText(
                    self.appContext,
                    self.getString(R.string.must_include_notification),
                    Toast.LENGTH_SHORT
                )
                    .show();
                return;
            }
            else if (self.sendCallback != null) {
                self.sendCallback.invoke(message.text.toString())
                self.dismiss()
                return
            }

            val content = message.text.toString()
            // The contact wins when both are present; otherwise the loan branch runs with loanID
            // as given, including null.
            val t = when {
                contactID != null -> {
                    self.contactUtils.sendMessage(contactID, content)
                }
                else -> {
                    self.loanUtils.sendMessage(loanID, content)
                }
            }

            // The subscription is not kept, so it is not disposed when the dialog goes away.
            t.subscribe(
                { onMessageSent(self) }
            ) { e: Throwable ->
                onMessageError(self, e)
            }
        }

        private fun onMessageSent(self: SendMessageDialog) {
            self.logUtils.logEvent("CONTACT_send_app_message")
            self.appContext.showLongToastRes(R.string.notification_sent)
            self.dismiss();
        }

        /**
         * Only a toast is shown; the throwable is neither logged nor reported, unlike in the
         * dialog's other failure paths.
         */
        private fun onMessageError(self: SendMessageDialog, e: Throwable) {
            self.appContext.showLongToastRes(R.string.problem_sending_notification)
            self.dismiss();
        }

        private fun onCancelClicked(self: SendMessageDialog, dialog: DialogInterface, id: Int) {
            // User cancelled the dialog
            self.dismiss()
        }
        fun newInstanceForContact(contactID: ContactRef): SendMessageDialog {
            return SendMessageDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("contact_id", contactID)
                    putBoolean("for_contact", true)
                }
            }
        }
        fun newInstanceWithCallbacks(
            sendCallback: ((String) -> Unit)? = null,
            dismissCallback: (() -> Unit)? = null
        ): SendMessageDialog {
            return SendMessageDialog(sendCallback, dismissCallback).apply {
                // requireArguments() in onCreateDialog throws when arguments are null, so this
                // empty Bundle is what lets callback instances open.
                arguments = Bundle() // Empty arguments to satisfy fragment requirements
            }
        }
    }

    @Inject
    lateinit var loanUtils: LetterRepository;
    @Inject
    lateinit var contactUtils: ContactSharer;

    @Inject
    lateinit var appContext: GlobalApplication;

    override fun inject(component: AppInjector) {
        component.inject(this);
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = this.requireArguments();
        // Each lookup yields null when its key is absent, so a callback instance gets null for
        // both and a contact instance gets a null loanID.
        val loanID = args.getParcelable<LoanReference>("loan_id");
        val contactID: ContactRef? = args.getParcelable("contact_id")
        // Recreated by the system, a dialog made with callbacks (its arguments are empty) has lost
        // them: it closes rather than send the text as a message on no loan.
        if (savedInstanceState != null && sendCallback == null && args.isEmpty) dismiss()

        // Get the layout inflater
        val inflater = requireActivity().layoutInflater;
        val contentView = inflater.inflate(R.layout.message_dialog, null) as LinearLayout;

        // Here message_content is the typed field and message_input is hidden, the reverse of
        // RejectLoanDocDialog's use of the same layout.
        val message = contentView.findViewById<EditText>(R.id.message_content);
        contentView.findViewById<EditText>(R.id.message_input).hide();

        val self = this;

        // Set the layout for the dialog
        val builder = AlertDialog.Builder(activity)
        builder.setView(contentView);
        builder.setMessage(R.string.send_notification_title)
            .setPositiveButton(R.string.send) { dialog, id -> onSendClicked(self, message, contactID, loanID, dialog, id) }
            .setNegativeButton(R.string.basic_cancel) { dialog, id -> onCancelClicked(self, dialog, id) }

        val dialog = builder.create()

        // Shows the keyboard with the dialog so the message can be typed at once.
        dialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )

        return dialog;
    }

    /**
     * When dismissCallback is set it runs in addition to the base dismissal handling, which
     * removes the fragment.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // Runs on every dismissal, whether the message was sent, failed, or the dialog was
        // cancelled.
        if (dismissCallback != null) {
            dismissCallback.invoke()
        }
        super.onDismiss(dialog)
    }
}
