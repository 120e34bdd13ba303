/*
 * The loan, document name and contact name are read from the arguments that show packs.
 * AddDocViewModel is set to manual mode, and two checked rows and a message field are bound to it.
 * The Send button's click handler is attached only once the dialog shows. It passes the loan with
 * no contact to viewModel.submit and dismisses only when the result is true, while Cancel always
 * dismisses.
 */
package com.ralmetia.scanner.controllers

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.contacts3.Contact
import app.di.AppInjector
import app.document.AddDocViewModel
import app.loan.LoanReference
import app.ui.binding2.RequestDocumentDialogBinding
import com.ralmetia.core.controllers.SNDialogFragment
import com.ralmetia.loans.client.s__27013.R

/**
 * Asks the borrower of a loan (or loan app) for a document: the document name picked before, an optional message, and
 * whether the borrower is told by e-mail and by push. Sending goes through AddDocViewModel (a loan task for users who
 * create loans, a loan request otherwise); the dialog closes once the request is saved.
 */
class RequestDocumentDialog : SNDialogFragment() {

    private val viewModel by viewModels<AddDocViewModel>()

    private lateinit var binding: RequestDocumentDialogBinding

    override fun inject(appInjector: AppInjector) {
        appInjector.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // LOAN_ID must be present, and show always sets it. A dialog created without show's
        // arguments throws here.
        val loanID: LoanReference = args.getParcelable(LOAN_ID)!!
        binding = RequestDocumentDialogBinding.inflate(layoutInflater)

        // The switches, not the message, decide how the borrower is told (see AddDocViewModel.enableManualMode).
        viewModel.enableManualMode()
        // A missing document name becomes an empty string, both in the view model and on screen.
        viewModel.docName = args.getString(DOC_NAME) ?: ""
        binding.dialogTitle.setText(R.string.request_documents_title)
        binding.requestName.text = viewModel.docName
        binding.requestLabel.text = args.getString(CONTACT_NAME) ?: ""
        // The e-mail row reports to messageValid and the push row to nameValid. Both start true
        // because bindSwitch checks each row and reports it at once.
        bindSwitch(binding.notifyBorrowerEmailSwitch, R.string.request_doc_notify_email) { viewModel.messageValid.value = it }
        bindSwitch(binding.notifyBorrowerPushSwitch, R.string.request_doc_notify_push) { viewModel.nameValid.value = it }

        val dialog = AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .setPositiveButton(R.string.send, null)
            .setNegativeButton(R.string.basic_cancel) { _, _ -> dismiss() }
            .create()
        // Set after show so that a failed save keeps the dialog open for another try.
        dialog.setOnShowListener {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                // The message is read at the moment of the tap, so every edit made before tapping
                // is sent.
                viewModel.message = binding.messageContent.text.toString()
                viewModel.submit(loanID, null) { saved -> if (saved) dismiss() }
            }
        }
        return dialog
    }

    /** A checked row that starts checked and toggles on tap, reporting its state to [onChange]. */
    private fun bindSwitch(view: androidx.appcompat.widget.AppCompatCheckedTextView, label: Int, onChange: (Boolean) -> Unit) {
        view.setText(label)
        view.isChecked = true
        // The row reports its starting state at once, so the view model matches the checked row
        // before any tap.
        onChange(true)
        view.setOnClickListener {
            // The row flips, then reports its new state, so one tap on a fresh row reports false.
            view.toggle()
            onChange(view.isChecked)
        }
    }

    companion object {
        private const val LOAN_ID = "loan_id"
        private const val DOC_NAME = "doc_name"
        private const val CONTACT_NAME = "contact_name"

        fun show(manager: FragmentManager, loanID: LoanReference, contact: Contact.AppUserContact?, docName: String) {
            RequestDocumentDialog().apply {
                // A null contact stores a null name, and onCreateDialog shows an empty label for
                // it.
                arguments = bundleOf(LOAN_ID to loanID, DOC_NAME to docName, CONTACT_NAME to contact?.fullName)
            }.show(manager, "RequestDocumentDialog")
        }
    }
}
