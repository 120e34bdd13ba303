/*
 * Shows a bottom sheet for one draft document, from which the user can rename, send, edit or
 * delete it. newInstance stores the shown name under "NAME" and the serialized document under
 * "DRAFT", then shows the sheet. onCreateDialog inflates the binding, and onResume then calls
 * updateContent, which reads those arguments and wires every row. Dismissing, sending, editing and
 * cancelling all call saveDraft first, so a changed title reaches the folder view model before the
 * sheet closes.
 */
package com.ralmetia.borrower.dashboard.views

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import cards.CardModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardFolderFragment
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.loans.client.dialogs.DeleteDocumentDialog
import com.ralmetia.scanner.controllers.DocReviewActivity
import app.ui.binding2.DashboardEditDocBottomSheetBinding
import app.di.AppInjector
import app.document.Document
import app.json2.getCurrentNavigationFragment
import app.json2.hide
import app.json2.setReferencedClickListeners as setAllOnClickListener

class EditDocBottomSheet : SNBottomSheet() {


    private lateinit var binding: DashboardEditDocBottomSheetBinding

    override fun injectComponent(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun updateContent(animated: Boolean) {

        if (dialog == null) return

        dialog!!

        // The document is rebuilt from the arguments on every call; when it is null, the edit row
        // is hidden and the save, send and delete actions skip their document step.
        val document = Document.fromBundle( arguments?.getBundle("DRAFT") )
        val currentDocName =   arguments?.getString("NAME") ?: ""

        binding.editDocTitle.text = currentDocName

        binding.bottomSheetDismiss.setOnClickListener {
            document?.let { saveDraft(it) }
            dismiss()
        }

        binding.clearEditDocTitle.setOnClickListener{
            binding.editDocTitle.text = ""
            binding.editDocTitle.requestFocus()
        }

        binding.sendNowGroup.setAllOnClickListener {
            document?.let { saveDraft(it) }
            // The current navigation fragment must be a BorrowerDashboardFolderFragment; any other
            // fragment makes this cast throw.
            val foo = requireActivity().supportFragmentManager.getCurrentNavigationFragment() as BorrowerDashboardFolderFragment
            // Actions stay disabled during the submit and are re-enabled here only when no
            // matching draft is found.
            foo.setActionsEnabled(false)
            foo.viewModel.let { folderViewModel ->

                val cardDocument = folderViewModel.drafts.value?.firstOrNull { it.docData?.timestamp == document?.timestamp }


                // Drafts are matched by the document timestamp, so the timestamp serves as the
                // draft's identity.
                if (cardDocument != null) {
                    // Only the matching draft is submitted, and server errors are not shown for
                    // it.
                    folderViewModel.submitDrafts(listOf(cardDocument), showServerError = false)

                    dismiss()
                } else {

                    foo.setActionsEnabled(true)
                    dismiss()

                }
            }
        }

        // Documents with an external path cannot be reopened in DocReviewActivity, so the edit row
        // and its divider are hidden for them.
        if ( document == null || document.hasExternalPath() ){
            binding.editGroup.hide()
            binding.divider2.hide()
        } else {
            binding.editGroup.setAllOnClickListener {

                document?.let { saveDraft(it) }

                val intent = Intent(activity, DocReviewActivity::class.java)
                document?.putIntoIntent(intent)
                startActivity(intent)

            }
        }

        binding.deleteGroup.setAllOnClickListener{
            document?.let {
               // The dialog is shown on the activity's fragment manager, so it stays up after this
               // sheet is dismissed on the next line.
               DeleteDocumentDialog.newInstance(it).show(requireActivity().supportFragmentManager, "DeleteDocumentDialog")
            }
            dismiss()
        }

    }

    fun saveDraft(docData: Document)
    {
        val originalDocName =   arguments?.getString("NAME")
        var docNameFromUI: String = binding.editDocTitle.text ?: ""

        // Renaming happens only for a non-blank changed title: original "Pay stub" and field "Pay
        // stub" or "   " make no call, while "Bank statement" calls editDraftName.
        if (originalDocName != docNameFromUI && !docNameFromUI.isBlank())
        {
            val foo = requireActivity().supportFragmentManager.getCurrentNavigationFragment() as BorrowerDashboardFolderFragment
            foo.viewModel.editDraftName( docData, binding.editDocTitle.text ?: "")
        }
    }

    /**
     * A cancel caused by a back press or an outside touch bypasses the dismiss button, so the
     * pending title is saved here as well.
     */
    override fun onCancel( dialog: DialogInterface ) {
        super.onCancel(dialog)
        val document = Document.fromBundle( arguments?.getBundle("DRAFT") )
        document?.let { saveDraft(it) }
    }

    override fun onCreateDialog( savedInstanceState: Bundle? ): Dialog {
        val activity = activity ?: throw RuntimeException("Activity not found")

        // binding is lateinit and is set only here, so updateContent must not run before the
        // dialog is created.
        binding = DashboardEditDocBottomSheetBinding.inflate( layoutInflater )

        val dialog = BottomSheetDialog( activity )
        dialog.setContentView( binding.root )
        dialog.show()
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Listeners are rewired on every resume from the current arguments.
        updateContent( false )
    }




    companion object {

        fun newInstance(manager: androidx.fragment.app.FragmentManager, docName: String, docData: Document?): EditDocBottomSheet
        {
            val foo = EditDocBottomSheet()
            val bundleDocument = Bundle()
            docData?.writeToBundle( bundleDocument )
            val bundle = Bundle().apply {
                putString("NAME", docName)
                putBundle("DRAFT", bundleDocument)
            }
            foo.arguments = bundle
            // The sheet is shown immediately, and the caller receives the instance that is already
            // being shown.
            foo.show(manager, foo.tag)

            return foo

        }
    }

}
