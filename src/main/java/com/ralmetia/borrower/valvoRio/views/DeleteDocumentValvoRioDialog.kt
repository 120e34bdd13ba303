/*
 * Shows a confirmation dialog for deleting one document and, on confirm, passes that document to
 * the folder fragment's view model. The document travels as a Bundle in the fragment arguments:
 * newInstance writes it, and onCreateDialog rebuilds it with Document.fromBundle. Both buttons
 * hide the keyboard and then dismiss the dialog.
 */
package com.ralmetia.borrower.valvoRio.views

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.WindowManager
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioFolderFragment
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.controllers.SNDialogFragment
import com.ralmetia.loans.client.s__27013.R
import app.di.AppInjector
import app.document.Document
import app.json2.getCurrentNavigationFragment

class DeleteDocumentValvoRioDialog : SNDialogFragment() {

    /**
     * Read lazily, so it first runs in onCreateDialog, after arguments are set. The !! throws
     * unless the arguments hold a bundle under "document_id", which newInstance always stores.
     */
    private val documentIdLazy: kotlin.Lazy<Bundle> = lazy { arguments?.getParcelable<Bundle>("document_id")!! }
    private val documentId: Bundle get() = documentIdLazy.value

    override fun inject(component: AppInjector) { component.inject(this) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Rebuilt once per dialog creation and captured by the positive-button lambda, so a
        // confirm deletes the document as it was when the dialog was built.
        val docData = Document.fromBundle(documentId)
        return AlertDialog.Builder(activity)
                .setMessage(R.string.doc_delete)
                .setPositiveButton(R.string.delete) { dialog, whichButton -> onDeleteConfirmed(docData, dialog, whichButton) }
                .setNegativeButton(R.string.basic_cancel) { dialog, whichButton -> onDeleteCancelled(dialog, whichButton) }
                .create().apply { window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) }
    }

    private fun onDeleteConfirmed(docData: Document?, dialog: DialogInterface, whichButton: Int) {
        (activity as? SNAppCompatActivity)?.hideKeyboard()
        // Assumes the host is ValvoRioActivity whose first child fragment is a
        // ValvoRioFolderFragment; any other host makes the cast below throw.
        val fragment = (activity as? ValvoRioActivity)?.supportFragmentManager?.let { it.getCurrentNavigationFragment() }
        // The view model comes from whichever fragment getCurrentNavigationFragment returns at
        // click time.
        val viewModel = (fragment as ValvoRioFolderFragment).valvoRioViewModel
        // A null document skips the delete, but the dialog is still dismissed.
        docData?.let { viewModel.deleteDraft(it) }
        dismiss()
    }

    private fun onDeleteCancelled(dialog: DialogInterface, whichButton: Int) {
        (activity as? SNAppCompatActivity)?.hideKeyboard()
        dismiss()
    }

    companion object {
        /**
         * Use this factory rather than the constructor, since documentIdLazy depends on the
         * argument it writes.
         */
        fun newInstance(docData: Document): DeleteDocumentValvoRioDialog =
                DeleteDocumentValvoRioDialog()
                        .apply {
                            val documentBundle = Bundle()
                            docData.writeToBundle(documentBundle)
                            arguments = Bundle().apply {
                                putBundle("document_id", documentBundle)
                            }
                        }
    }
}
