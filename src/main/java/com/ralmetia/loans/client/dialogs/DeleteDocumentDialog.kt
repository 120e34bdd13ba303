/*
 * Asks the user to confirm deleting a document and, on confirmation, hands that document to the
 * dashboard folder fragment's view model for draft deletion. newInstance packs the document into
 * the arguments. onCreateDialog rebuilds the document and wires the two buttons to the companion
 * handlers. Both handlers hide the keyboard before dismissing.
 */
package com.ralmetia.loans.client.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardFolderFragment
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.controllers.SNDialogFragment
import com.ralmetia.loans.client.app.R
import app.di.AppInjector
import app.document.Document
import util.findFirstChildFragment

class DeleteDocumentDialog : SNDialogFragment() {
    companion object {
        fun newInstance(docData: Document): DeleteDocumentDialog {
            val fragment = DeleteDocumentDialog()
            val docBundle = Bundle()
            // The document is written into its own nested Bundle and stored under "document_id";
            // documentId reads that same key back.
            docData.writeToBundle(docBundle)
            val args = Bundle()
            args.putBundle("document_id", docBundle)
            fragment.arguments = args
            return fragment
        }

        private fun onDeleteConfirmed(
            dialog: DeleteDocumentDialog,
            document: Document?,
            di: DialogInterface,
            something: Int,
        ) {
            (dialog.activity as? SNAppCompatActivity)?.hideKeyboard()
            // The folder fragment is found at click time through the hosting dashboard activity's
            // fragment manager, rather than being held by the dialog.
            val fragment =
                (dialog.activity as? BorrowerDashboardActivity)
                    ?.supportFragmentManager
                    ?.findFirstChildFragment() as BorrowerDashboardFolderFragment
            fragment.viewModel.let { vm ->
                document?.let {
                    vm.deleteDraft(it)
                }
            }
            dialog.dismiss()
        }

        private fun onDeleteCancelled(
            dialog: DeleteDocumentDialog,
            di: DialogInterface,
            something: Int,
        ) {
            (dialog.activity as? SNAppCompatActivity)?.hideKeyboard()
            dialog.dismiss()
        }
    }

    private val documentId: Bundle by lazy { arguments?.getParcelable("document_id")!! }

    override fun inject(component: AppInjector) {
        component.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val fragment = this
        // The document is rebuilt from the arguments each time the dialog is created, so it comes
        // back when the fragment is recreated.
        val document = Document.fromBundle(documentId)
        return AlertDialog.Builder(activity)
            .setMessage(R.string.doc_delete)
            .setPositiveButton(R.string.delete) { di, i ->
                onDeleteConfirmed(fragment, document, di, i)
            }
            .setNegativeButton(R.string.basic_cancel) { di, i ->
                onDeleteCancelled(fragment, di, i)
            }.create().apply {
                // Asks for the soft keyboard to be shown with the dialog; both button handlers
                // hide it again.
                window?.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE,
                )
            }
    }
}
