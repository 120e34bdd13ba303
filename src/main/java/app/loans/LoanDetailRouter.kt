/*
 * Routes a tapped loan-detail list item to the screen, dialog or network call it should start on
 * the hosting loan activity. The public entry handleLoanDetail stores the activity's first
 * fragment as the document handler, then dispatches on the item's subtype to one private handler
 * per type. Loan tasks branch again by task type, and disclosure assignments by their single
 * action option. The esign, accept, print and view options fetch assignment details and then
 * choose between a PDF viewer, an e-sign screen, an in-app link or a two-factor step. Launched
 * screens report back through request codes from actionRequestCode, and failures reach the
 * activity's showError or the analytics tracker.
 */
package app.loans

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.api.ServiceManager
import app.api2.ViewIds
import app.auth.PermissionChecker
import app.contacts3.Link
import app.contacts3.isContactRefValid
import app.dialog.NewLoanDialog
import app.json2.openLink
import app.json2.openLinkInBrowser
import app.json2.showLongToast
import app.loan.ActionOption
import app.loan.AssignmentRedirectResponse
import app.loan.DocumentStatus
import app.loan.Folder
import app.loan.LoanDetailItem
import app.loan.LoanDetailItem.LoanDetailBorrowerTask
import app.loan.LoanDetailItem.LoanDetailButton
import app.loan.LoanDetailItem.LoanDetailButton.ButtonAction
import app.loan.LoanDetailItem.LoanDetailGrantOrRevokeAccess
import app.loan.LoanDetailItem.LoanDetailGroup
import app.loan.LoanDetailItem.LoanDetailHeader
import app.loan.LoanDetailItem.LoanDetailLoanAppStatus
import app.loan.LoanDetailItem.LoanDetailLoanProgress
import app.loan.LoanDetailItem.LoanDetailLoanTask
import app.loan.LoanDetailItem.LoanDetailRequestInfo
import app.loan.LoanDetailItem.LoanDetailUploadButtons
import app.loan.LoanDoc
import app.loan.LoanDocumentViewModel
import app.loan.LoanEntityType
import app.loan.LoanReference
import app.stats.AnalyticsTracker
import app.ui2.LoadingDialog
import com.ralmetia.borrowerTasks.controllers.BorrowerTaskActivity
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.core.views.SNProgressBar
import com.ralmetia.forms.controllers.CustomFormRequestActivity
import com.ralmetia.forms.controllers.PendingCustomFormRequestBottomSheet
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.activities.NewMyLoanActivity
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import com.ralmetia.loans.client.dialogs.LoanRequirementBottomSheet
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import com.ralmetia.loans.client.fragments.NewLoanDetailsFragment
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.pdf.PdfViewerFragmentNew
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * Holds no per-item state apart from handler, so one instance can serve every tap. Each
 * collaborator is injected: the service manager for access calls, the tracker for logging errors,
 * the two repositories for loan documents and assignment details, and the permission checker for
 * role-dependent branches.
 */
class LoanDetailRouter @Inject constructor(private val snServiceProvider: ServiceManager,
                       private val logUtils: AnalyticsTracker,
                       private val loanRequestUtils:LoanRepository,
                       private val assignmentProvider:AssignmentRepository,
                       private val permission:PermissionChecker) {
    /**
     * Set at the start of every handleLoanDetail call, before any dispatch. handleDocAction and
     * the LOAN_DOC branch read it, so calling those paths any other way would hit an uninitialized
     * lateinit.
     */
    private lateinit var handler: DocHandlerFragment

    /**
     * Sends the access request for the item's loan, using an empty guid when the loan guid is
     * null. On success it shows a confirmation toast on the main thread; on failure it only logs.
     */
    private fun requestAccess(activity: NewMyLoanActivity, newLoanDetail: LoanDetailRequestInfo) {
        // The subscription is not added to the activity's disposables, unlike fetchRequestLink.
        snServiceProvider.service
                .requestLoanAccess(newLoanDetail.loanGuid ?: "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showAccessRequestedMessage(activity) }, { logAccessError(this, it) })
    }

    /**
     * Reads the confirmation text from resources and shows it as a long toast.
     */
    private fun showAccessRequestedMessage(activity: NewMyLoanActivity) {
        val message =
                activity.getString(R.string.loan_bottom_sheet_successfully_requested_access)
        activity.showLongToast(message)
    }

    /**
     * Prints the stack trace and forwards the throwable to the tracker of the router that is
     * passed in. requestAccess passes this, so the instance's own tracker is used.
     */
    private fun logAccessError(loanDetailRouter: LoanDetailRouter, it: Throwable) {
        it.printStackTrace()
        loanDetailRouter.logUtils.reportError(it)
    }


    /**
     * A blank or null loanAppGuid means no application exists yet, and the code takes the same
     * create path as handleCreateNewLoanApp. Otherwise it opens the existing application by
     * reference.
     */
    private fun openLoanApp(activity: NewMyLoanActivity, newLoanDetail: LoanDetailLoanAppStatus) {
        //If we don't have a loan app, let's check if we can create one
        if (newLoanDetail.loanAppGuid.isNullOrBlank()) {
            // With an empty list, the embedded loan app opens directly in multi-loan mode. With a
            // non-empty list, the new-loan dialog asks first.
            if (activity.isListEmpty()) {
                activity.startActivity(
                        Intent(activity, EmbeddedLoanAppActivity::class.java)
                                .putExtra("for_multi_loan_app", true)
                )
            }
            else {
                NewLoanDialog.create(activity).show()
            }
        }
        else {
            // The extra carries a LOAN_APP-typed reference. The null fallback to an empty guid
            // cannot trigger here, because the blank check above already ruled out null.
            val intent = Intent(activity, EmbeddedLoanAppActivity::class.java)
            intent.putExtra("abstract_loan_id",
                    LoanReference(LoanEntityType.LOAN_APP, newLoanDetail.loanAppGuid ?: ""))
            activity.startActivity(intent)
        }
    }

    /**
     * Requires the first fragment to be a NewLoanDetailsFragment here, and handleLoanDetail
     * requires it to be a DocHandlerFragment. Both hard casts throw if the same fragment is not
     * both. The folder is built from the item's guids and the fragment's folder name, with every
     * null replaced by an empty string.
     */
    private fun handleDocAction(activity: NewMyLoanActivity, doc: LoanDetailUploadButtons) {
        val loanDetail =
            activity.supportFragmentManager.fragments.first() as NewLoanDetailsFragment

        val folderName = loanDetail.folderName
        // scan wins when both flags are set. When neither is set, nothing happens. Both branches
        // build the same Folder and differ only in the handler method and the analytics label.
        if (doc.scan) {
            handler.scanDoc(
                    Folder(guid = doc.folderGuid ?: "",
                            name = folderName ?: "",
                            loanId = LoanReference(LoanEntityType.LOAN, doc.loanGuid ?: ""),
                            loanAppId = LoanReference(LoanEntityType.LOAN_APP,
                                    doc.loanAppGuid ?: "")
                    ),
                    "DOCS_add_new_take_picture",
                    doc.appUserGuid
            )
        }
        else if (doc.upload) {
            handler.uploadDoc(
                    Folder(guid = doc.folderGuid ?: "",
                            name = folderName ?: "",
                            loanId = LoanReference(LoanEntityType.LOAN, doc.loanGuid ?: ""),
                            loanAppId = LoanReference(LoanEntityType.LOAN_APP,
                                    doc.loanAppGuid ?: "")
                    ),
                    "DOCS_add_new_send_file",
                    doc.appUserGuid
            )
        }
    }

    /**
     * Passes the task's activation route as the only extra. The borrower task screen decides what
     * to show from it.
     */
    private fun openBorrowerTask(activity: NewMyLoanActivity, borrowerTask: LoanDetailBorrowerTask) {
        val intent = Intent(activity, BorrowerTaskActivity::class.java)
        intent.putExtra("route", borrowerTask.activationRoute)
        activity.startActivity(intent)
    }

    /**
     * Maps an action type to the request code used when its screen is launched for a result. For
     * example, "esign" gives 8, "view" 5 and "accept" 6. Any other type, including "contact" or
     * "scan", gives -1, and Android treats a negative request code as a launch that returns no
     * result.
     */
    private fun actionRequestCode(actionOption: ActionOption): Int {
        return when (actionOption.type) {
            "accept" -> 6
            "custom_form_request" -> 10
            "upload" -> 1
            "view" -> 5
            "esign" -> 8
            "print" -> 7
            "upload_disclosure_doc" -> 9
            else -> -1
        }
    }

    /**
     * Shows the progress bar, then asks the service for an access-request link. The boolean sent
     * is the inverse of partnerHasAccess, so it is true when the partner currently lacks access.
     * The subscription is tied to the activity's disposables.
     */
    private fun fetchRequestLink(activity: NewMyLoanActivity,
                                 newLoanDetail: LoanDetailGrantOrRevokeAccess) {
        // The progress bar is shown before the request and hidden in `showRequestLink`, or in the
        // error handler if the call fails.
        activity.findViewById<SNProgressBar>(ViewIds.progress_bar).visibility =
                View.VISIBLE
        // Each outcome hides the bar again: success through showRequestLink and failure in the
        // inline handler, before the error is shown.
        activity.addDisposable(snServiceProvider.service
                .createLoanAccessRequest(newLoanDetail.loanGuid ?: "",
                        !newLoanDetail.partnerHasAccess)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showRequestLink(activity, it) }, {
                    activity.findViewById<SNProgressBar>(ViewIds.progress_bar).visibility =
                            View.GONE
                    reportError(activity, it)
                }))
    }

    /**
     * Expects the response map to hold a String under "request_link". getValue throws when the key
     * is absent, and the cast throws when the value is not a String. The link opens through
     * openLinkInBrowser, with the webview request code read from resources so the result can come
     * back to the activity.
     */
    private fun showRequestLink(activity: NewMyLoanActivity,
                                data: Map<String, Any?>) {
        activity.findViewById<SNProgressBar>(ViewIds.progress_bar).visibility =
                View.GONE
        // The bar is hidden before this lookup, so a malformed response does not leave it
        // spinning.
        val link = (data.getValue("request_link") as String)
        activity.openLinkInBrowser(
                link,
                null,
                false,
                false,
                activity.resources.getInteger(
                        R.integer.webview_request_code
                )
        )
    }

    /**
     * Flips the group's expanded flag in place on the item itself, then asks the activity to
     * collapse or expand the list.
     */
    private fun toggleGroup(activity: NewMyLoanActivity, newLoanDetail: LoanDetailGroup) {
        if (newLoanDetail.expanded) {
            newLoanDetail.expanded = false
            // Collapsing passes the group id with a trailing "group" removed. For example,
            // "docsgroup" becomes "docs", and an id without that suffix passes unchanged. A null
            // id becomes an empty string.
            activity.onDocumentSelected(newLoanDetail.id?.removeSuffix("group") ?: "")
        }
        else {
            newLoanDetail.expanded = true
            // Expanding inserts the group's children under its id, with null entries filtered out.
            activity.setLoanDetailsList(newLoanDetail.id ?: "",
                    newLoanDetail.list.filterNotNull().toList())
        }
    }

    /**
     * Does nothing when the task has no assignment. With exactly one action option, the option's
     * type picks the flow directly. With zero or several options, the assignment bottom sheet lets
     * the user choose. A single option whose type matches no branch is ignored.
     */
    private fun handleDisclosure(activity: NewMyLoanActivity, newLoanDetail: LoanDetailLoanTask) {
        if (newLoanDetail.assignment != null) {
            // The !! is safe here, because the enclosing check already found assignment non-null.
            if (newLoanDetail.assignment!!.actionOptions.size == 1) {
                val action = newLoanDetail.assignment!!.actionOptions.first()
                when (action.type) {
                    "esign" -> {
                        // Only the esign flow shows a loading dialog. Its success path,
                        // handleEsignResult, and its error path both dismiss it, so it never
                        // outlives the request.
                        val loadingDialog =
                                LoadingDialog.showLoadingRes(activity,
                                        R.string.disclosures_loading_esign)
                        activity.addDisposable(
                                assignmentProvider.fetchAssignmentDetails(newLoanDetail.assignment)
                                        .subscribe({ handleEsignResult(loadingDialog, activity, this, newLoanDetail, it) },
                                                {
                                                    loadingDialog.dismiss()
                                                    reportDisclosureError(activity, it)
                                                })
                        )
                    }
                    "accept", "print", "view" -> {
                        // accept, print and view fetch the same assignment details without a
                        // loading dialog. openDisclosurePdf then picks the viewer mode from the
                        // option type.
                        activity.addDisposable(
                                assignmentProvider.fetchAssignmentDetails(newLoanDetail.assignment)
                                        .subscribe({ openDisclosurePdf(activity, newLoanDetail, this, it) },
                                                { reportError(activity, it) })
                        )
                    }
                    "contact" -> {
                        // A contact with a valid reference opens by that reference. A contact with
                        // an invalid reference opens from the contact object itself. A null
                        // assignee shows nothing.
                        val contact = newLoanDetail.assignment.assignee
                        if (contact != null &&
                                isContactRefValid(contact.contactID)) {
                            ContactBottomSheet.factory.newInstanceForRef(
                                            contact.contactID)
                                    .show(activity.supportFragmentManager, "ContactBottomSheet")
                        }
                        else {
                            if (contact != null) {
                                ContactBottomSheet.factory.newInstance(contact)
                                        .show(activity.supportFragmentManager, "ContactBottomSheet")
                            }
                        }
                    }

                    "upload", "upload_disclosure_doc" -> {
                        // Uses a safe cast here, unlike handleLoanDetail. If the first fragment is
                        // not a DocHandlerFragment, the upload or scan is silently skipped.
                        val docHandlerFragment =
                                activity.supportFragmentManager.fragments.first() as?
                                        DocHandlerFragment
                        docHandlerFragment?.uploadDoc(
                                newLoanDetail.assignment)
                    }
                    "scan", "scan_disclosure_doc" -> {
                        val docHandlerFragment =
                                activity.supportFragmentManager.fragments.first() as?
                                        DocHandlerFragment
                        docHandlerFragment?.scanDoc(
                                newLoanDetail.assignment)
                    }
                }
            }
            else {
                // The sheet always receives a LOAN-typed reference, with an empty guid when
                // loanGuid is null.
                DisclosureAssignmentBottomSheet.newInstance(
                        activity.supportFragmentManager,
                        LoanReference(
                                LoanEntityType.LOAN,
                                newLoanDetail.loanGuid ?: ""
                        ),
                        newLoanDetail.assignment
                )
            }
        }


    }

    /**
     * When no second factor is needed, opens the returned URL in the PDF viewer. Sharing is turned
     * off and acceptance turned on only for an "accept" option. When a second factor is needed, it
     * hands the assignment and its first action option to the two-factor screen.
     */
    private fun openDisclosurePdf(
            activity: NewMyLoanActivity, newLoanDetail: LoanDetailLoanTask,
            loanDetailRouter: LoanDetailRouter,
            response: AssignmentRedirectResponse
    ) {
        if ( !response.twoFactorNeeded) {
            val url = response.url
            val intent = Intent(activity, PdfViewerActivity::class.java)
            intent.putExtra("URL_EXTRA", url)
            intent.putExtra("URL_DIRECT", true)
            // Only the first action option is read. handleDisclosure reaches this point only when
            // there is exactly one option.
            if (newLoanDetail.assignment!!.actionOptions.first().type == "accept") {
                intent.putExtra("ALLOW_SHARE", false)
                intent.putExtra("ACCEPT_EXTRA", true)
            }
            else {
                intent.putExtra("ALLOW_SHARE", true)
                intent.putExtra("ACCEPT_EXTRA", false)
            }
            // The request code follows the option type. For example, "print" gives 7 and "view"
            // gives 5, so the activity's result handling can tell them apart.
            activity.startActivityForResult(intent,
                    loanDetailRouter.actionRequestCode(newLoanDetail.assignment!!.actionOptions.first()))
        }
        else {
            // The same two-factor launch appears in handleEsignResult. The request code 11 is not
            // among the values actionRequestCode returns.
            val intent = Intent(activity, TwoFactorAuthDialog::class.java)
            intent.putExtra("assignment", newLoanDetail.assignment)
            intent.putExtra("actionOption", newLoanDetail.assignment!!.actionOptions.first())
            intent.putExtra("origin", 103)
            activity.startActivityForResult(intent, 11)
        }
    }

    private fun reportError(activity: NewMyLoanActivity, throwable: Throwable) {
        activity.showError(throwable)
    }


    /**
     * Dismisses the loading dialog first, whatever the response. Without a second factor and with
     * mobile allowed, urlType picks the screen. Without a second factor and with mobile not
     * allowed, an alert explains that the step cannot be done on mobile. When a second factor is
     * needed, the two-factor screen opens.
     */
    private fun handleEsignResult(loadingDialog: LoadingDialog,
                                  activity: NewMyLoanActivity,
                                  loanDetailRouter: LoanDetailRouter,
                                  newLoanDetail: LoanDetailLoanTask,
                                  response: AssignmentRedirectResponse) {
        loadingDialog.dismiss()
        if ( !response.twoFactorNeeded) {
            if (response.allowOnMobile) {
                // "view" and "pdf" open the shareable PDF viewer. "docmagic" opens as a private
                // in-app link. Any other urlType, including null, falls through to the e-sign
                // screen.
                when (response.urlType) {
                    "view", "pdf" -> {
                        var url = response.url
                        val intent = Intent(activity, PdfViewerActivity::class.java)
                        intent.putExtra("URL_EXTRA", url)
                        intent.putExtra("URL_DIRECT", true)
                        intent.putExtra("ALLOW_SHARE", true)
                        intent.putExtra("ACCEPT_EXTRA", false)
                        // The first option here is always "esign", because only that branch calls
                        // this method, so actionRequestCode gives 8.
                        activity.startActivityForResult(intent,
                                loanDetailRouter.actionRequestCode(
                                        newLoanDetail.assignment!!.actionOptions.first()))
                    }
                    "docmagic" -> {
                        // No request code is used here, so the activity gets no result for this
                        // path.
                        activity.openLink(
                                Link(linkUrl = response.url, isPrivate = true), false)
                    }
                    else -> {
                        // The assignment label becomes the screen title. The result comes back
                        // under the same request code 8 as the PDF path.
                        var intent = Intent(activity, EsignActivity::class.java)
                        intent.putExtra("esign_url", response.url)
                        intent.putExtra("title", newLoanDetail.assignment!!.label)
                        activity.startActivityForResult(intent,
                                loanDetailRouter.actionRequestCode(
                                        newLoanDetail.assignment!!.actionOptions.first()))
                    }
                }
            }
            else {
                // The alert cannot be cancelled by tapping outside or by pressing back. Only its
                // OK button closes it, and that button has no listener.
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(R.string.unable_to_complete_on_mobile)
                builder.setMessage(R.string.unable_to_complete_on_mobile_message)
                builder.setPositiveButton(R.string.basic_ok, null)
                builder.setCancelable(false)
                builder.show()
            }
        }
        else {
            val intent = Intent(activity, TwoFactorAuthDialog::class.java)
            intent.putExtra("assignment", newLoanDetail.assignment)
            intent.putExtra("actionOption", newLoanDetail.assignment!!.actionOptions.first())
            intent.putExtra("origin", 103)
            activity.startActivityForResult(intent, 11)
        }
    }

    private fun reportDisclosureError(activity: NewMyLoanActivity, throwable: Throwable) {
        activity.showError(throwable)
    }

    /**
     * Hands both guids to the activity, which shows the loan details for them.
     */
    private fun openDocumentFolder(activity: NewMyLoanActivity,
                                   newLoanDetail: LoanDetailHeader) {
        activity.showLoanDetailsWith(newLoanDetail.loanGuid, newLoanDetail.loanAppGuid)
    }

    /**
     * Reacts only to CREATE_NEW_LOAN_APP. Buttons with any other action are ignored.
     */
    private fun handleCreateNewLoanApp(activity: NewMyLoanActivity,
                                       button: LoanDetailButton) {
        if (button.action == ButtonAction.CREATE_NEW_LOAN_APP) {
            if (activity.isListEmpty()) {
                activity.startActivity(
                        Intent(activity, EmbeddedLoanAppActivity::class.java)
                                .putExtra("for_multi_loan_app", true)
                )
            }
            else {
                NewLoanDialog.create(activity).show()
            }
        }
    }

    /**
     * Picks a reference for the task's loan, then dispatches on the task type. Types without a
     * branch do nothing.
     */
    private fun handleLoanAction(activity: NewMyLoanActivity,
                                 newLoanDetail: LoanDetailLoanTask) {
        // A loan guid takes priority over a loan app guid. When both are null, the reference is
        // null, and the requirement sheets below receive that null.
        val loanRefId =
                when {
                    newLoanDetail.loanGuid != null -> LoanReference(LoanEntityType.LOAN,
                            newLoanDetail.loanGuid)
                    newLoanDetail.loanAppGuid != null -> LoanReference(LoanEntityType.LOAN_APP,
                            newLoanDetail.loanAppGuid)
                    else -> null
                }

        when (newLoanDetail.type) {
            LoanDetailLoanTask.LoanTaskType.DISCLOSURE_ASSIGNMENT -> handleDisclosure(activity,
                    newLoanDetail)
            LoanDetailLoanTask.LoanTaskType.CUSTOM_FORM_REQUEST -> {
                // Only an app user with an incomplete request opens the form itself. Servicers,
                // and anyone viewing a completed request, get the pending-request sheet.
                if(permission.isAppUser() && !newLoanDetail.completed) {
                    val intent = Intent(activity, CustomFormRequestActivity::class.java)
                    intent.putExtra("REQUEST_GUID", newLoanDetail.guid)
                    activity.startActivity(intent)
                } else {
                    PendingCustomFormRequestBottomSheet
                        .newInstance(activity.supportFragmentManager, newLoanDetail)
                }
            }
            LoanDetailLoanTask.LoanTaskType.LOAN_DOC_FOLDER -> {
                activity.showNewLoanFragment(newLoanDetail.guid,
                        newLoanDetail.name, newLoanDetail.loanGuid, newLoanDetail.loanAppGuid)
            }
            LoanDetailLoanTask.LoanTaskType.LOAN_DOC -> {
                val doc = newLoanDetail.doc
                if (doc != null && doc.canView) {
                    // A rejected document seen by an app user opens in-place in the details
                    // container and is added to the back stack. Every other viewable document
                    // opens the viewer activity with request code 3 from the details fragment,
                    // which asks the reason of a rejection (result 400) for the document named in
                    // the shared view model. In that case rejecting is offered only to servicers.
                    if (doc.status == DocumentStatus.REJECTED && permission.isAppUser()) {
                        activity
                            .supportFragmentManager
                            .beginTransaction()
                            .replace(R.id.new_loan_details_fragment_container,
                                PdfViewerFragmentNew.newInstance(doc))
                            .addToBackStack("")
                            .commit()
                    } else {
                        val intent = Intent(activity, PdfViewerActivity::class.java)
                        intent.putExtra("URL_EXTRA", doc.imageUrl)
                        intent.putExtra("LOAN_DOC_GUID", doc.guid)
                        intent.putExtra("LOAN_DOC_ID", doc.id)
                        intent.putExtra("REJECT_EXTRA", permission.isServicer())
                        intent.putExtra("URL_DIRECT", true)
                        // ViewModelProvider(activity) scopes the model to the activity, so the
                        // fragment that later receives the result reads the same instance.
                        ViewModelProvider(activity)[LoanDocumentViewModel::class.java].documentName = doc.id
                        handler.startActivityForResult(intent, 3)
                    }
                }
                else {
                    // Reached for a null document or one the user cannot view. The guid passed may
                    // therefore be null. The subscription is not added to the activity's
                    // disposables.
                    loanRequestUtils
                            .loadLoanDetail(doc?.guid)
                            .subscribe({ showRequirements(activity, it, loanRefId) },
                                    { reportRequirementError(activity, it) })
                }
            }
            LoanDetailLoanTask.LoanTaskType.ADD_TASK -> {
                // Opens the requirement sheet with no document, so a new task can be added for the
                // task's borrower.
                LoanRequirementBottomSheet.newInstance(
                        activity.supportFragmentManager, loanRefId, null,
                        newLoanDetail.borrowerID)
            }
            // Continues the application by a LOAN_APP reference, with an empty guid when
            // loanAppGuid is null.
            LoanDetailLoanTask.LoanTaskType.CONTINUE_LOAN_APP -> {
                val intent = Intent(activity, EmbeddedLoanAppActivity::class.java)
                val loanReference = LoanReference(LoanEntityType.LOAN_APP,
                        newLoanDetail.loanAppGuid ?: "")
                intent.putExtra("abstract_loan_id", loanReference)
                activity.startActivity(intent)
            }
            else -> {}
        }
    }

    /**
     * Shows the loaded document's requirements under the reference that handleLoanAction picked,
     * which may be null.
     */
    private fun showRequirements(activity: NewMyLoanActivity, doc: LoanDoc, loanID: LoanReference?) {
        LoanRequirementBottomSheet.newInstance(activity.supportFragmentManager,
                loanID, doc)
    }

    private fun reportRequirementError(activity: NewMyLoanActivity, throwable: Throwable) {
        activity.showError(throwable)
    }

    /**
     * Shows the draft view for the item's loan guid.
     */
    private fun showLoanMessage(activity: NewMyLoanActivity, newLoanDetail: LoanDetailLoanProgress) {
        activity.showNewLoanDraft(newLoanDetail.loanGuid)
    }

    /**
     * The only public method: call it for every tapped item. It refreshes handler from the
     * activity's current fragments on every call, so the router always uses the fragment that is
     * showing at the time of the tap.
     */
    fun handleLoanDetail(context: NewMyLoanActivity, newLoanDetail: LoanDetailItem) {
        // This is a hard cast, so the first fragment must be a DocHandlerFragment for any item
        // type. Otherwise the cast throws before dispatch.
        handler = context.supportFragmentManager.fragments.first() as DocHandlerFragment
        when (newLoanDetail) {
            is LoanDetailGrantOrRevokeAccess -> fetchRequestLink(context, newLoanDetail)
            is LoanDetailGroup -> toggleGroup(context, newLoanDetail)
            is LoanDetailHeader -> openDocumentFolder(context, newLoanDetail)
            is LoanDetailLoanAppStatus -> openLoanApp(context, newLoanDetail)
            is LoanDetailLoanProgress -> showLoanMessage(context, newLoanDetail)
            is LoanDetailLoanTask -> handleLoanAction(context, newLoanDetail)
            is LoanDetailBorrowerTask -> openBorrowerTask(context, newLoanDetail)
            is LoanDetailRequestInfo -> requestAccess(context, newLoanDetail)
            is LoanDetailButton -> handleCreateNewLoanApp(context, newLoanDetail)
            is LoanDetailUploadButtons -> handleDocAction(context, newLoanDetail)
            else -> {}
        }
    }
}
