/*
 * A bottom sheet for one draft document that lets the user rename it, send it now, open it for
 * editing or delete it. The companion `show` stores the name and the document in the arguments
 * under "NAME" and "DRAFT". `onCreateDialog` inflates the binding, and each `onResume` calls
 * `updateContent`, which reads those arguments back and wires the click handlers. Send-now, edit,
 * the dismiss button and cancelling all call `saveDocName` before acting. `saveDocName` and
 * send-now reach the view model through the current navigation fragment, so this sheet must be
 * shown over a `ValvoRioFolderFragment`.
 */
package com.ralmetia.borrower.valvoRio.views

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioFolderFragment
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.scanner.controllers.DocReviewActivity
import ui.component.Component
import app.ui.binding2.DashboardEditDocBottomSheetBinding
import app.di.AppInjector
import app.document.Document
import app.json2.getCurrentNavigationFragment
import app.json2.hide
import app.json2.setReferencedClickListeners as onClick

class EditDocValvoRioBottomSheet : SNBottomSheet() {

    /**
     * Assigned only in onCreateDialog, so nothing may read it before the dialog is created.
     */
    private lateinit var binding: DashboardEditDocBottomSheetBinding

    override fun injectComponent(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun updateContent(reload: Boolean) {
        // Without a dialog the binding has not been inflated yet, so wiring the views would fail.
        if (dialog == null) return
        val docData = Document.fromBundle(arguments?.getBundle("DRAFT"))
        binding.editDocTitle.text = arguments?.getString("NAME") ?: ""
        binding.bottomSheetDismiss.setOnClickListener {
            onSaveClicked(docData, it)
        }
        binding.clearEditDocTitle.setOnClickListener {
            onClearClicked(it)
        }

        binding.sendNowGroup.onClick {
            onClickedSendNow(docData)
        }
        // Editing is offered only for a present document without an external path; otherwise the
        // edit row and its divider are hidden instead.
        if(docData != null && !docData.hasExternalPath()) {
            binding.editGroup.onClick {
                onClickedEdit(docData)
            }
        }else{
            binding.editGroup.hide()
            binding.divider2.hide()
        }

        binding.deleteGroup.onClick {
            onClickedDelete(docData, requireActivity().supportFragmentManager)
        }
    }

    private fun valvoRioFolderFragment(): ValvoRioFolderFragment {
        val supportFragmentManager = requireActivity().supportFragmentManager
        // The cast throws if the current navigation fragment is any other type.
        return supportFragmentManager.getCurrentNavigationFragment() as ValvoRioFolderFragment
    }

    private fun onSaveClicked(
        docData: Document?,
        view: View
    ) {
        if (docData != null) {
            saveDocName(docData)
        }
        // The sheet closes even when there is no document to rename.
        dismiss()
    }

    private fun onClearClicked(view: View) {
        binding.editDocTitle.text = ""
        binding.editDocTitle.requestFocus()
    }

    private fun onClickedSendNow(docData: Document?) {
        if (docData != null) {
            saveDocName(docData)
        }

        val viewModel = valvoRioFolderFragment().valvoRioViewModel
        // Submit the listed card of this document, or an empty card if none is listed
        val component = viewModel.drafts.value?.firstOrNull {
            it is Component.DocumentCardButton && it.docData?.id == docData?.id
        } ?: Component.DocumentCardButton()
        viewModel.submitDraft(component)
        dismiss()
    }

    private fun onClickedEdit(docData: Document?) {
        if (docData != null) {
            saveDocName(docData)
        }
        val intent = Intent(activity, DocReviewActivity::class.java)
        docData?.putIntoIntent(intent)
        startActivity(intent)
    }

    private fun onClickedDelete(
        docData: Document?,
        supportFragmentManager: FragmentManager
    ) {
        if (docData != null) {
            // Deletion is left to the confirmation dialog; this sheet dismisses whether or not
            // that dialog was shown.
            DeleteDocumentValvoRioDialog.newInstance(docData)
                .show(
                    supportFragmentManager,
                    "DeleteDocumentDialog"
                )
        }
        dismiss()
    }

    /**
     * Swiping the sheet away or tapping outside it counts as a cancel, so the typed title is still
     * saved.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        val docData = Document.fromBundle(arguments?.getBundle("DRAFT"))
        if (docData != null) {
            saveDocName(docData)
        }
    }

    /**
     * Nothing is saved when the title matches the "NAME" argument or is blank. For example, with
     * original "Invoice", typing "   " changes nothing, while "Invoice 2" calls editDraftName.
     */
    fun saveDocName(docData: Document) {
        val r = arguments?.getString("NAME")
        val s = binding.editDocTitle.text ?: ""
        if (r == s) {
            return
        }
        if (s.isBlank())
            return
        valvoRioFolderFragment()
            .valvoRioViewModel
            .editDraftName(
                docData,
                binding.editDocTitle.text ?: ""
            )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: throw RuntimeException("Activity not found")
        binding = DashboardEditDocBottomSheetBinding.inflate(activity.layoutInflater)
        val dialog = BottomSheetDialog(activity)
        dialog.setContentView(binding.root)
        dialog.show()
        return dialog
    }

    /**
     * Handlers are rewired on every resume, and the title field is reset from the "NAME" argument
     * each time.
     */
    override fun onResume() {
        super.onResume()
        updateContent(reload = false)
    }


    companion object {

        fun show(
            manager: FragmentManager,
            docName: String,
            docData: Document?
        ): EditDocValvoRioBottomSheet {
            val instance = EditDocValvoRioBottomSheet()
            val docBundle = Bundle()
            docData?.writeToBundle(docBundle)
            // These keys must match the ones that updateContent, onCancel and saveDocName read.
            // The "DRAFT" bundle is stored even when docData is null, and it is then left empty.
            instance.arguments = Bundle().apply {
                putString("NAME", docName)
                putBundle("DRAFT", docBundle)
            }
            instance.show(manager, instance.tag)
            return instance
        }
    }
}
