/*
 * Base fragment that routes a loan's document actions (upload, scan, request, view, rename, reject
 * and delete) into pickers, dialogs and other activities, then handles what comes back in
 * onActivityResult. Entry points such as uploadDoc, scanDoc and uploadLocalPhoto first record the
 * target folder, contact and upload event in fields and preferences, because the picked file only
 * returns later, identified by its request code. Results for codes 1 and 9 become a Document that
 * ScannerUtils imports, after which navigateAfterUpload picks the next screen. Most other result
 * codes just reload the loan through the activity-scoped LoanDocumentViewModel, which other
 * fragments of the same host activity share.
 */
package com.ralmetia.loans.client.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.auth.PermissionChecker
import app.loans.DocumentCallbacks
import com.google.android.material.snackbar.Snackbar
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardFolderFragment
import com.ralmetia.borrower.obsaFen.controllers.BorrowerObsaFenActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.core.controllers.SNFragmentContainerActivity
import com.ralmetia.core.dialogs.ConfirmationDialog
import com.ralmetia.forms.controllers.CustomFormRequestSenderActivity
import com.ralmetia.loans.client.app.R
import com.ralmetia.loans.client.dialogs.RejectLoanDocDialog
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.pdf.PdfViewerFragmentNew
import com.ralmetia.scanner.controllers.DocRequestActivity
import com.ralmetia.scanner.controllers.DocSendActivity
import com.ralmetia.scanner.controllers.DocTypeChooser
import com.ralmetia.scanner.controllers.NewScanFragment
import com.ralmetia.scanner.controllers.RequestDocumentDialog
import com.ralmetia.scanner.utils.ScannerUtils
import app.contacts3.Contact.AppUserContact
import app.contacts3.ContactRef
import app.contacts3.ContactType
import app.document.Document
import app.loanform.AllowableCustomFormRequest
import ui.form.ActivityResultHandler
import javax.inject.Inject
import app.loan.ActionOption
import app.loan.Assignment
import app.loan.Folder
import app.loan.LoanDoc
import app.loan.LoanDocumentViewModel
import app.loan.LoanEntityType
import app.loan.LoanReference
import app.prefs.AppPrefKey
import app.prefs.Preferences
import app.ui2.SnackbarHelper
import util.findFirstChildFragment
import util.getDefaultErrorMessage
import app.json2.isConnected
import app.json2.showLongToast
import app.json2.showShortToast

abstract class DocHandlerFragment : SNFragment(),
    DocumentCallbacks, ActivityResultHandler {

    @Inject
    lateinit var userPermissions: PermissionChecker
    @Inject
    lateinit var scannerUtils: ScannerUtils
    @Inject
    lateinit var prefs: Preferences

    /**
     * Scoped to the host activity, so selectedItem, selectedLoan, folderName and documentName
     * written here are read back in later callbacks and seen by other fragments of that activity.
     */
    private val viewModel: LoanDocumentViewModel by activityViewModels()
    /**
     * Folder that the pending upload or scan targets; it is kept from launching the picker until
     * onActivityResult, and navigateAfterUpload falls back to its guid and name.
     */
    private var currentLoanRequest: Folder? = null
    /**
     * Contact guid chosen for the pending upload; when set, sendScannedDoc attaches the document
     * to that app-user contact instead of the loan's own contact.
     */
    private var appUserGuid: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as SNAppCompatActivity).registerBusReceiver("REFRESH_LOAN_DOCS") { setLoading(true) }
        viewModel.deletedEvent.observe(viewLifecycleOwner) {
            // After a deletion, users with multi-loan and multi-doc permission leave the screen:
            // the host finishes with result 600, the value that the code-3 branch below treats as
            // a reload.
            if (it && userPermissions.hasMultiLoanAndMultiDoc()) {
                activity?.setResult(600)
                activity?.finish()
            }
        }
    }

    override fun onAccountRemoved(doc: LoanDoc) {
        showRejectDialog(doc.id)
    }

    /**
     * The rejection is sent only when the dialog reports shouldContinue; cancelling changes
     * nothing.
     */
    private fun showRejectDialog(docId: String?) {
        RejectLoanDocDialog.show(
            childFragmentManager,
            docId
        ) { shouldContinue: Boolean, rejectionText: String ->
            if (shouldContinue) {
                viewModel.rejectDocument(docId, rejectionText)
            }
        }
    }

    override fun onAccountCleared(doc: LoanDoc) {
        // The chooser starts from the current name and the rename is keyed by guid; the chooser's
        // other two values are ignored.
        DocTypeChooser.showDocNameChooser(childFragmentManager, doc.name) { name, _, _ ->
            viewModel.renameDocument(doc.guid, name)
        }
    }

    override fun onAccountVerified(doc: LoanDoc) {
        confirmDeleteDoc(doc.guid)
    }

    override fun onLoanRefreshed(loanID: LoanReference) {
        // Only the first reported loan becomes the selection, so later refreshes never override a
        // choice already made.
        if (viewModel.selectedItem == null) {
            viewModel.selectedItem = loanID
        }
    }

    override fun uploadDoc(
        folder: Folder?,
        uploadEvent: String,
        contactId: String?
    ) {
        currentLoanRequest = folder
        appUserGuid = contactId
        // The folder name is null when there is no folder, or when the user has the multi-loan and
        // multi-doc permission and the folder is not completed (&& binds before ||). Example: a
        // completed folder "Paystubs" keeps "Paystubs"; the same folder incomplete, with that
        // permission, gives null. sendScannedDoc uses a non-empty value as the document name.
        viewModel.folderName = (
            if (folder == null || userPermissions.hasMultiLoanAndMultiDoc() && !folder.isCompleted) {
                null
            } else folder.name
        )
        // Written to preferences before the picker launches; this class only writes the value and
        // never reads it back.
        publishUploadEvent(uploadEvent)
        // The no-argument overload uses request code 1, so currentLoanRequest, set above, stays
        // the target folder.
        uploadDoc()
    }

    override fun onStatusChanged(formType: AllowableCustomFormRequest) {
        // The result comes back under code 10, which reloads the loan whatever the resultCode.
        val intent = Intent(requireContext(), CustomFormRequestSenderActivity::class.java)
        intent.putExtra("FORM_TYPE", formType)
        intent.putExtra("abstract_loan_id", viewModel.selectedItem)
        startActivityForResult(intent, 10)
    }

    override fun scanDoc(folder: Folder?, uploadEvent: String, contactId: String?) {
        // Unlike uploadDoc, this leaves appUserGuid and folderName untouched; the contact goes
        // straight to the scan fragment.
        currentLoanRequest = folder
        scanDoc(folder?.name, contactId = contactId)
        publishUploadEvent(uploadEvent)
    }

    fun scanDoc(
        assignment: Assignment,
        contactId: String? = null,
        folder: Folder? = null
    ) {
        // A null folder keeps the previously targeted folder instead of clearing it.
        currentLoanRequest = folder ?: currentLoanRequest
        scanDoc(assignment.label, assignment.guid, contactId)
    }

    private fun scanDoc(label: String?, condId: String? = null, contactId: String? = null) {
        // The scan is tied to the given contact as an app-user reference, else to the loan's
        // contact; both can be null.
        val accountId = contactId?.let { ContactRef(ContactType.APP_USER, it) } ?: viewModel.getLoan()?.contactId
        NewScanFragment.newInstance(
            childFragmentManager,
            label ?: "",
            accountId,
            assignmentId = condId,
            folder = currentLoanRequest
        )
        viewModel.refreshing = true
    }

    /** Reloads the loan's requests and documents (after a change), showing the refresh state. */
    private fun setLoading(loading: Boolean) {
        // With false only the flag is cleared and no reload runs.
        viewModel.refreshing = loading
        if (loading) viewModel.loadLoan(true)
    }

    private fun publishUploadEvent(uploadEvent: String?) {
        prefs.putString(AppPrefKey.CURRENT_DOC_UPLOAD_EVENT, uploadEvent)
    }

    override fun uploadLocalPhoto(
        folder: Folder?,
        uploadEvent: String,
        contactId: String?
    ) {
        currentLoanRequest = folder
        appUserGuid = contactId
        // Same folder-name rule as uploadDoc; only the picker differs, an image picker under
        // request code 1 instead of the PDF picker.
        viewModel.folderName = (
            if (folder == null || userPermissions.hasMultiLoanAndMultiDoc() && !folder.isCompleted) {
                null
            } else folder.name
        )
        publishUploadEvent(uploadEvent)
        launchDocPicker()
    }

    override fun onAccountUpdated(doc: LoanDoc) {
        // Opens the document with rejecting allowed in the viewer.
        openDoc(doc, true)
    }

    override fun onAccountNoted(doc: LoanDoc?, borrowerId: String?) {
        logUtils.logEvent("SCAN_from_loan")
        val intent = Intent(requireContext(), DocRequestActivity::class.java)
        // Exactly one id extra is sent, chosen by the selected item's type: a loan guid, a
        // loan-app guid, or, for any other type or no selection, the loan contact's guid as
        // app_user_guid.
        when (viewModel.selectedItem?.loanType) {
            LoanEntityType.LOAN -> intent.putExtra("loan_guid", viewModel.selectedItem?.guid)
            LoanEntityType.LOAN_APP -> intent.putExtra(
                "loan_app_guid",
                viewModel.selectedItem?.guid
            )
            else -> intent.putExtra("app_user_guid", viewModel.loanLiveData.value?.contactId?.guid)
        }
        intent.putExtra("borrower_id", borrowerId)
        // The result returns under code 12, which shows the success snackbar.
        startActivityForResult(intent, 12)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Codes 1 and 9 come from the pickers; 9 means uploadDoc was given an assignment, so
            // viewModel.selectedLoan becomes the target, while 1 relies on the folder alone.
            1, 9 -> {
                if (resultCode != Activity.RESULT_OK || data == null) return
                val loanRequest =
                    if (requestCode == 9) viewModel.selectedLoan else
                        null

                // with neither a folder nor an assignment, the user picks the document type first
                if (currentLoanRequest == null && loanRequest == null) {
                    // Always null here, since this branch requires loanRequest to be null; the
                    // folder chosen in the dialog becomes the target.
                    val passLoan = loanRequest
                    DocTypeChooser.showForPermissions(
                        childFragmentManager,
                        userPermissions,
                    ) { _, folder, _ ->
                        sendScannedDoc(data, resultCode, passLoan, folder)
                    }
                } else {
                    sendScannedDoc(data, resultCode, loanRequest, currentLoanRequest)
                }

            }
            // Codes 2, 4 and 8 reload only on RESULT_OK, while 5, 6, 7 and 10 reload for any
            // result.
            2 -> if (resultCode == Activity.RESULT_OK) setLoading(true)
            // Code 3 comes from the PDF viewer started in openDoc: result 400 opens the rejection
            // dialog for the doc id stored there, 600 reloads, and any other result does nothing.
            3 -> when (resultCode) {
                400 -> showRejectDialog(viewModel.documentName)
                600 -> setLoading(true)
            }
            4 -> if (resultCode == Activity.RESULT_OK) setLoading(true)
            5, 6, 7, 10 -> setLoading(
                true
            )
            8 -> if (resultCode == Activity.RESULT_OK) setLoading(true)

            //if the user has selected an action to take for the assignment, handle it in the assignment container
            11 -> {
                // Only LoanRequestsFragment subclasses handle assignment actions; a missing extra
                // ends the branch silently.
                if (resultCode != Activity.RESULT_OK || data == null || this !is LoanRequestsFragment) return
                val assignment: Assignment =
                    data.getParcelableExtra("assignment") ?: return
                val actionOption: ActionOption =
                    data.getParcelableExtra("actionOption") ?: return
                onActionSelected(assignment, actionOption)
            }

            // a document request was sent: confirm it with a snackbar
            12 -> {
                // The snackbar shows for 5000 ms with a check icon; the safe calls skip it if
                // makeSnackbar returns null.
                if (resultCode == Activity.RESULT_OK) {
                    val view = requireView()
                    val successSnackbarMessage = getString(R.string.send_request_success)
                    val successIcon =
                        resources.getDrawable(R.drawable.sn_icon_check_circle, null)
                    val successSnackbarDuration = 5000
                    val snackbar = SnackbarHelper.makeSnackbar(
                        view,
                        successSnackbarMessage,
                        successIcon,
                        successSnackbarDuration
                    )
                    snackbar?.setAction(
                        getString(R.string.snackbar_hide)
                    ) { dismissSnackbar(snackbar, it) }?.show()
                }

            }
        }
    }

    /**
     * Lets the user pick a document type, then opens the dialog to request that document.
     */
    open fun requestDocument(folder: Folder?) {
        // event logging
        logUtils.logEvent("SCAN_from_loan")
        // The chooser starts from the folder's name or an empty string; selectedItem must be set,
        // since the !! throws NullPointerException otherwise.
        DocTypeChooser.showDocNameChooser(
            childFragmentManager,
            folder?.name ?: ""
        ) { name, _, _ ->
            RequestDocumentDialog.show(
                childFragmentManager, viewModel.selectedItem!!,
                viewModel.getLoan(), name
            )
        }
    }


    protected fun openDoc(doc: LoanDoc, canReject: Boolean) {
        val viewIntent: Intent
        // App users inside an SNFragmentContainerActivity see the PDF inline as a fragment;
        // everyone else gets PdfViewerActivity under code 3, and doc.id is stored first so a
        // rejection result can refer to it.
        if (userPermissions.isAppUser() && activity is SNFragmentContainerActivity) {
            (activity as SNFragmentContainerActivity).commitFragment(
                PdfViewerFragmentNew.newInstance(doc)
            )
        } else {
            viewModel.documentName = doc.id
            if (context != null) {
                viewIntent = Intent(context, PdfViewerActivity::class.java)
                // The viewer URL is built from the document's guid; REJECT_EXTRA decides whether
                // it offers rejection.
                viewIntent.putExtra("URL_EXTRA", "/app_api/v1/view_doc/loan_doc/${doc.guid}")
                viewIntent.putExtra("LOAN_DOC_GUID", doc.guid)
                viewIntent.putExtra("REJECT_EXTRA", canReject)
                startActivityForResult(viewIntent, 3)
            }
        }
    }

    fun launchDocPicker() {
        // Request code 1 sends the picked image through the same folder-only path as a file upload
        // without an assignment.
        startActivityForResult(scannerUtils.createImagePickerIntent(), 1)
    }

    /**
     * Opens the file picker; the picked file is handled in onActivityResult.
     */
    fun uploadDoc(assignment: Assignment? = null, folder: Folder? = null) {
        // A null folder keeps the earlier target folder.
        if (folder != null) {
            currentLoanRequest = folder
        }
        // event logging
        logUtils.logEvent("SCAN_chose_send_file")
        // Code 9 signals that selectedLoan holds the assignment; onActivityResult reads
        // selectedLoan only for 9.
        val activityCode =
            if (assignment == null) 1 else 9
        // A passed assignment replaces any earlier selection, so the upload is attached to it.
        if (assignment != null) {
            viewModel.selectedLoan = assignment
        }
        startActivityForResult(scannerUtils.createPdfPickerIntent(), activityCode)
    }

    fun confirmDeleteDoc(docGuid: String) {
        ConfirmationDialog.show(
            childFragmentManager, R.string.delete_doc_confirmation, confirmation = R.string.delete
        ) {
            // If the fragment has no context when the user confirms, nothing happens; offline, no
            // delete is attempted and a default error toast is shown.
            context?.let { context ->
                if (!isConnected(context)) {
                    showLongToast(context, getDefaultErrorMessage(context))
                } else {
                    viewModel.removeDocument(docGuid)
                }
            }
        }
    }


    private fun sendScannedDoc(
        data: Intent,
        resultCode: Int,
        loanRequest: Assignment?,
        folder: Folder?
    ) {
        // With an assignment, its guid and label override the name that createFromFolder gave;
        // without one, a non-empty folderName overrides it. Example: folderName null keeps the
        // folder-derived name.
        val doc = Document.createFromFolder(folder)
        if (loanRequest == null) {
            val label = viewModel.folderName
            if (!label.isNullOrEmpty()) doc.name = label // overwrite only in non-void
        } else {
            doc.assignmentId = loanRequest.guid
            doc.name = loanRequest.label
        }
        // Uses the chosen app-user contact when appUserGuid is set, else whatever getLoan()
        // returns.
        val contact: AppUserContact? = appUserGuid?.let { contactId ->
            AppUserContact(ContactRef(ContactType.APP_USER, contactId))
        } ?: viewModel.getLoan()
        doc.setContactFromResult(contact)
        // The import is registered through addDisposable; success leads to navigateAfterUpload and
        // any failure to showUploadError.
        addDisposable(
            scannerUtils.importFromIntent(requireContext(), data, resultCode, doc)
                .subscribe(
                    ::navigateAfterUpload
                ) { error: Throwable -> showUploadError(error) })
    }

    private fun navigateAfterUpload(uploadedDoc: Document) {
        // Only app users with both the borrower_dashboard and borrower_multi_doc_upload_enabled
        // permissions stay in the dashboard flow; everyone else gets DocSendActivity under code 2,
        // whose RESULT_OK reloads the loan.
        if (userPermissions.isAppUser() &&
            userPermissions.hasPermission("borrower_dashboard") &&
            userPermissions.hasPermission("borrower_multi_doc_upload_enabled")
        ) {
            // A dashboard host without sharedTitle starts a new dashboard activity for the folder,
            // preferring the uploaded doc's own folder guid and name, then the target folder's,
            // then an empty string.
            if (context is BorrowerDashboardActivity &&
                (context as BorrowerDashboardActivity).sharedTitle == null
            ) {
                val folderDetailsIntent = Intent(context, BorrowerDashboardActivity::class.java)
                folderDetailsIntent.putExtra(
                    "folder_guid",
                    uploadedDoc.loanDocFolderGuid
                        ?: (currentLoanRequest?.guid
                        ?: "")
                )
                folderDetailsIntent.putExtra(
                    "folder_name",
                    uploadedDoc.folderName
                        ?: (currentLoanRequest?.name
                        ?: "")
                )
                startActivity(folderDetailsIntent)
                return
            }

            // An ObsaFen host without contextDetail opens the folder with the same guid fallback.
            if (context is BorrowerObsaFenActivity &&
                (context as BorrowerObsaFenActivity).contextDetail == null
            ) {
                val hostActivity = context as BorrowerObsaFenActivity
                hostActivity.openFolder(
                    uploadedDoc.loanDocFolderGuid
                        ?: (currentLoanRequest?.guid ?: "")
                )
                return
            }

            // Both alternatives require a dashboard host: if it is not showing a
            // BorrowerDashboardFolderFragment, or has no folderGuid, it navigates to that fragment
            // with its own folderGuid and sharedTitle.
            if (context is BorrowerDashboardActivity &&
                (context as BorrowerDashboardActivity).supportFragmentManager.findFirstChildFragment() !is BorrowerDashboardFolderFragment ||
                context is BorrowerDashboardActivity &&
                (context as BorrowerDashboardActivity).folderGuid.isNullOrEmpty()
            ) {
                val hostActivity = context as BorrowerDashboardActivity
                hostActivity.navController.navigate(
                    R.id.BorrowerDashboardFolderFragment, bundleOf(
                        "guid" to hostActivity.folderGuid,
                        "title" to hostActivity.sharedTitle
                    )
                )
            } else if (context is BorrowerObsaFenActivity &&
                (context as BorrowerObsaFenActivity).contextName != null
            ) {
                val hostActivity = context as BorrowerObsaFenActivity
                hostActivity.openFolder(
                    hostActivity.contextName ?: ""
                )
            }
        } else {
            val intent = Intent(context, DocSendActivity::class.java)
            uploadedDoc.putIntoIntent(intent)
            startActivityForResult(intent, 2)
        }
    }

    private fun showUploadError(error: Throwable) {
        // Not-a-PDF and SecurityException errors get their own toasts; only other errors are
        // reported through logUtils before a generic toast, and no toast appears once the fragment
        // has no context.
        when (error) {
            is ScannerUtils.NotAPdfException -> {
                context?.let { context ->
                    showShortToast(context, getString(R.string.file_must_be))
                }
            }
            is SecurityException -> {
                context?.let { context ->
                    showShortToast(context, getString(R.string.cant_send_locked_doc))
                }
            }
            else -> {
                logUtils.reportError(error)
                context?.let { context ->
                    showShortToast(context, getString(R.string.problem_loading_file))
                }
            }
        }
    }


    private fun dismissSnackbar(snackbar: Snackbar?, it: View) {
        // The clicked view is not used; the action only dismisses the snackbar.
        snackbar?.dismiss()
    }

    companion object
}
