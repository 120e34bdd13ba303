/*
 * A bottom sheet offers three ways to add a document to a loan folder: take a picture, send a file
 * or upload a photo. newInstance flattens the target folder into the arguments Bundle and shows
 * the sheet. onCreateDialog then picks the DocumentCallbacks handler, inflates the binding and
 * builds the dialog. Each onResume calls updateContent, which reads the folder back and binds the
 * three buttons. With fromDocPortal set, the buttons go to the folder chooser or to
 * ValvoRioActivity flows instead of the handler.
 */
package com.ralmetia.borrower.dashboard.views

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import app.di.AppInjector
import app.json2.getCurrentNavigationFragment
import app.json2.setReferencedClickListeners as setClickListener
import app.loan.Folder
import app.loan.LoanEntityType
import app.loan.LoanReference
import app.loans.DocumentCallbacks
import app.ui.binding2.DashboardAddDocumentSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.scanner.controllers.LoanDocFolderChooser
import com.ralmetia.scanner.controllers.NewScanFragment
import com.ralmetia.scanner.utils.ScannerUtils
import javax.inject.Inject

class AddDocumentBottomSheet : SNBottomSheet() {
/**
 * Set only by newInstance; read on every button tap.
 */
var fromDocPortal = false

    /**
     * Receives every upload and scan request; while it is null, taps only dismiss the sheet.
     * onCreateDialog resolves it again, overwriting the value found in init.
     */
    private var docHandler: DocumentCallbacks?
    lateinit var _fragmentManager : FragmentManager

    /**
     * Filled by injectComponent through the app injector.
     */
    @Inject
    lateinit var scannerUtils : ScannerUtils

    init {
        // Host activity first, then the parent fragment, then the activity's first fragment
        docHandler = activity as? DocumentCallbacks
            ?: parentFragment as? DocumentCallbacks
            ?: activity?.supportFragmentManager?.fragments?.firstOrNull() as? DocumentCallbacks
    }

    /**********************************************************************************************/
    // Companion objects
    /**********************************************************************************************/
    companion object {
        /**
         * Builds the sheet, stores the folder under the "FOLDER" prefix and shows it under a fixed
         * tag. For example, loanGuid "L1" with no loanAppGuid gives a Folder whose loanId is a
         * LOAN reference and whose loanAppId is null.
         */
        fun newInstance(
            manager: FragmentManager,
            loanDocFolderGuid: String = "",
            loanAppGuid: String? = null,
            loanGuid: String? = null,
            loanDocFolderName: String? = null,
            fromDocPortal: Boolean = false
        ): AddDocumentBottomSheet {
            val sheet = AddDocumentBottomSheet()
            sheet.fromDocPortal = fromDocPortal
            sheet.arguments = Bundle().apply {
                // A typed LoanReference is made only for a guid that was passed; a missing guid
                // stays null in the Folder.
                val loanAppRef = if (loanAppGuid != null) {
                    LoanReference(LoanEntityType.LOAN_APP, loanAppGuid)
                } else null
                val loanRef = if (loanGuid != null) {
                    LoanReference(LoanEntityType.LOAN, loanGuid)
                } else null
                // Uses the same key prefix that updateContent later passes to getFolder.
                putFolder(
                    "FOLDER",
                    Folder(
                        guid = loanDocFolderGuid,
                        name = loanDocFolderName ?: "",
                        loanId = loanRef,
                        loanAppId = loanAppRef
                    )
                )
            }
            // The sheet is already shown when it is returned to the caller.
            sheet.show(manager, "ADD_DOCUMENT_BOTTOM_SHEET")
            return sheet
        }
    }


    override fun injectComponent(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    /**
     * With a known folder, uploads straight into it. With null, it first lets the user pick a loan
     * folder and then uploads into the chosen one.
     */
    fun attachFile(folder: Folder?) {
        if (folder == null) {
            // The host must be an SNAppCompatActivity; any other context makes this cast throw
            // ClassCastException.
            val activity = this.context as SNAppCompatActivity
            val manager = activity.supportFragmentManager
            LoanDocFolderChooser.showForLoans(manager) {
                docHandler?.uploadDoc(it, "DOCS_add_new_send_file")
            }
        } else {
            docHandler?.uploadDoc(folder, "DOCS_add_new_send_file")
        }
    }

    /**
     * Same folder-or-chooser logic as attachFile, but ends in uploadLocalPhoto.
     */
    fun attachPhoto(folder: Folder?) {
        if (folder == null) {
            val activity = this.context as SNAppCompatActivity
            val manager = activity.supportFragmentManager
            LoanDocFolderChooser.showForLoans(manager) {
                docHandler?.uploadLocalPhoto(it, "DOCS_add_new_send_file")
            }
        } else {
            docHandler?.uploadLocalPhoto(folder, "DOCS_add_new_send_file")
        }
    }

    /**
     * Set only in onCreateDialog; updateContent reads it.
     */
    private lateinit var binding: DashboardAddDocumentSheetBinding



    /**
     * Runs on every resume, so each run replaces the previous click listeners.
     */
    override fun updateContent(allowEmailUpload: Boolean) {
        // Before onCreateDialog has built a dialog, this returns before binding is read.
        if (dialog == null) {
            return
        }

        // Null when the arguments are missing or lack the FOLDER guid key.
        val folder = arguments?.getFolder("FOLDER")

        binding.dismissButton.setOnClickListener {
            dismiss()
        }

        // In portal mode the user picks a folder, and NewScanFragment opens on that folder's guid.
        // Otherwise scanDoc gets the argument folder, which may be null.
        binding.takePictureGroup.setClickListener {
            if(fromDocPortal){
                val activity = this.context as SNAppCompatActivity
                val manager = activity.supportFragmentManager
                LoanDocFolderChooser.showForLoans(manager) {
                    NewScanFragment.newInstance(_fragmentManager, it.guid, null, null, folder = it)
                }
            }else{
                docHandler?.scanDoc(folder, "DOCS_add_new_take_picture")
            }
            // Dismissal runs as soon as the tap is handled, before any chooser callback fires.
            dismiss()
        }

        binding.selectFileGroup.setClickListener {
            if(fromDocPortal) {
                // The portal flows run only when the host is a ValvoRioActivity; otherwise
                // the tap just dismisses.
                if (context is ValvoRioActivity) {
                    (context as ValvoRioActivity).startSendFlow()
                }
            }else {
                attachFile(folder)
            }
            dismiss()
        }

        binding.selectPhotoGroup.setClickListener {
            if(fromDocPortal) {
                if (context is ValvoRioActivity) {
                    (context as ValvoRioActivity).startUploadFlow()
                }
            }else{
                attachPhoto(folder)
            }
            dismiss()
        }
    }

    /**
     * Must run before updateContent, because this is where binding and _fragmentManager are set.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _fragmentManager = (context as SNAppCompatActivity).supportFragmentManager
        // Prefers the current navigation fragment of the activity's fragment manager; if it does
        // not implement DocumentCallbacks, falls back to the host activity, the parent fragment,
        // then the activity's first fragment.
        docHandler = activity?.supportFragmentManager?.getCurrentNavigationFragment() as? DocumentCallbacks
            ?: activity as? DocumentCallbacks
            ?: parentFragment as? DocumentCallbacks
            ?: activity?.supportFragmentManager?.fragments?.firstOrNull() as? DocumentCallbacks
        // Throws if the fragment is not attached to an activity.
        val context = activity ?: throw(RuntimeException("Activity not found"))

        binding = DashboardAddDocumentSheetBinding.inflate(LayoutInflater.from(context))
        val dialog = BottomSheetDialog(context).apply {
            setContentView(binding.root)
        }
        // The dialog is shown here before it is returned.
        return dialog.apply {
            show()
        }
    }

    /**
     * Binds the buttons only after onCreateDialog has created binding and the dialog.
     */
    override fun onResume() {
        super.onResume()
        updateContent(false)
    }
}

// A Folder is not Parcelable: the sheet keeps the folder's guid, name and loan references.

private fun Bundle.putFolder(key: String, folder: Folder) {
    // Keys are the prefix plus a suffix, e.g. "FOLDER.guid". The two loan references go in as
    // Parcelables and may be null.
    putString("$key.guid", folder.guid)
    putString("$key.name", folder.name)
    putParcelable("$key.loan", folder.loanId)
    putParcelable("$key.loanApp", folder.loanAppId)
}

/**
 * Only the guid key decides whether a folder exists. Since newInstance defaults the guid to "", a
 * sheet built without a folder guid still yields a Folder with an empty guid, not null. Missing
 * strings become "".
 */
private fun Bundle.getFolder(key: String): Folder? =
    if (!containsKey("$key.guid")) null
    else Folder(
        guid = getString("$key.guid").orEmpty(),
        name = getString("$key.name").orEmpty(),
        loanId = getParcelable("$key.loan"),
        loanAppId = getParcelable("$key.loanApp")
    )
