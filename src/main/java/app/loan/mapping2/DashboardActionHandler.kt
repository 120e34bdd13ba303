package app.loan.mapping2

import android.app.AlertDialog
import android.content.Intent
import android.os.Parcelable
import android.widget.Toast
import androidx.core.os.bundleOf
import app.api.ServiceManager
import app.auth.PermissionChecker
import app.borrower.BorrowerContext
import app.borrower.injection.BorrowerDashboardNav
import app.contacts3.Link
import app.contacts3.isContactRefValid
import app.borrower.actions
import app.borrower.contact
import app.borrower.fetchRedirect
import app.borrower.isAllowOnMobile
import app.borrower.isContactRefValid
import app.borrower.isTwoFactorNeeded
import app.borrower.title
import app.json2.DateFormats
import app.json2.getCurrentNavigationFragment
import app.json2.openLink
import app.loan.ActionOption
import app.loan.AssignmentRedirectResponse
import app.loan.DocumentStatus
import app.loan.LoanDoc
import app.loan.LoanEntityType
import app.loan.LoanReference
import app.stats.AnalyticsTracker
import app.ui2.LoadingDialog
import cards.CardModel
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.borrower.dashboard.views.AddDocumentBottomSheet
import com.ralmetia.borrower.dashboard.views.EditDocBottomSheet
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.app.R
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import com.ralmetia.loans.client.dialogs.LoanRequirementBottomSheet
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import app.loans.AssignmentRepository
import com.ralmetia.loans.client.fragments.DocHandlerFragment as DocHandler
import app.loans.LoanRepository as LoanRequestUtils
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import java.util.Calendar
import javax.inject.Inject

/**
 * Centralised click-handler for every item in the Borrower dashboard.
 */
class DashboardActionHandler @Inject constructor(
    private val snServiceProvider: ServiceManager,
    private val logUtils: AnalyticsTracker,
    private val loanRequestUtils: LoanRequestUtils,
    private val assignmentProvider: AssignmentRepository,
    private val permission: PermissionChecker,
) {
    /**
     * Starts null and is set only by dispatchItem, and only when the current destination is one of
     * three dashboard screens. After any other dispatch it keeps whatever fragment an earlier
     * dispatch stored.
     */
    private var docHandler: DocHandler? = null

    // ── Public entry point ────────────────────────────────────────────────────

    fun dispatchItem(context: BorrowerDashboardActivity, borrowerDashboardItem: CardModel) {
        // The label is null when the nav controller has no current destination. In that case none
        // of the three comparisons below match and docHandler is left unchanged.
        val currentFragmentName = context.navController.currentDestination?.label

        // The fragment lookup runs only on these three destinations, matched by exact label text.
        // A destination renamed in the nav graph would silently stop updating docHandler.
        if (currentFragmentName == "BorrowerDashboardMainFragment" ||
            currentFragmentName == "BorrowerDashboardCompletedTasksFragment" ||
            currentFragmentName == "BorrowerDashboardFolderFragment"
        ) {
            // This is a plain cast, so each of these three destinations must currently host a
            // DocHandlerFragment. Otherwise the cast throws before any card is handled.
            docHandler = context.supportFragmentManager.getCurrentNavigationFragment() as DocHandler
        }
        // Routing is by card subtype, and the first matching branch wins. A CardModel subtype not
        // listed here is ignored without feedback.
        if (borrowerDashboardItem is CardModel.SmallButton) {
            handleUploadMenu(context, borrowerDashboardItem)
        } else if (borrowerDashboardItem is CardModel.TaskCard) {
            navigateToItem(context, borrowerDashboardItem)
        } else if (borrowerDashboardItem is CardModel.ExpansionCard) {
            handleExpandAction(context, borrowerDashboardItem)
        } else if (borrowerDashboardItem is CardModel.AddDocPane) {
            handleAddDocumentMenu(context, borrowerDashboardItem)
        } else if (borrowerDashboardItem is CardModel.Document) {
            handleDocumentAction(context, borrowerDashboardItem)
        }
    }

    /**
     * Acts only on the "addDocumentMenu" action and ignores any other action string on an
     * AddDocPane card.
     */
    private fun handleAddDocumentMenu(
        activity: BorrowerDashboardActivity,
        item: CardModel.AddDocPane
    ) {
        val action = item.action
        if (action == "addDocumentMenu") {
            val loanGuid = item.loanGuid
            val loanAppGuid = item.loanAppGuid
            // The folder and title come from the activity, not the card. The loan-app guid is
            // passed before the loan guid, the same order handleUploadMenu uses.
            AddDocumentBottomSheet.newInstance(
                activity.supportFragmentManager,
                activity.folderGuid,
                loanAppGuid,
                loanGuid,
                activity.sharedTitle
            )
        }
    }

    /**
     * Handles three document actions by string. Any other action falls into the empty else and
     * does nothing.
     */
    private fun handleDocumentAction(
        context: BorrowerDashboardActivity,
        item: CardModel.Document
    ) {
        when (item.action) {
            "viewDocument" -> {
                // The pending-changes counter is cleared before leaving for the viewer. Only the
                // view and review actions do this; editDocument leaves the count as it is.
                context.pendingChangesCount = 0
                // A view-only document carries just the name, URL, title and view permission. It
                // has no status, notes, loan references or folder.
                val loanDoc = LoanDoc(
                    name = item.title.orEmpty(),
                    image_url = item.url,
                    title = item.title.orEmpty(),
                    can_view = true
                )
                context.navController.navigate(
                    R.id.pdfViewerFragmentNew, bundleOf(
                        "loan_doc" to loanDoc,
                    )
                )
            }

            "reviewDocument" -> {
                context.pendingChangesCount = 0
                // Each reference is built only when its guid is present, so a card without a loan
                // guid passes a null loanID rather than an empty reference.
                val loanGuid = item.loanGuid?.let { LoanReference(LoanEntityType.LOAN, it) }
                val loanAppGuid = item.loanAppGuid?.let { LoanReference(LoanEntityType.LOAN_APP, it) }

                // The status is always set to REJECTED, and the card's status text is moved into
                // notes. For example, a card with status "Blurry scan" opens as a rejected
                // document whose notes read "Blurry scan".
                val loanDoc = LoanDoc(
                    name = item.title.orEmpty(),
                    image_url = item.url,
                    title = item.title.orEmpty(),
                    notes = item.status.orEmpty(),
                    status = DocumentStatus.REJECTED,
                    can_view = true,
                    loanID = loanGuid,
                    loanAppID = loanAppGuid,
                    folderGuid = context.folderGuid
                )
                context.navController.navigate(
                    R.id.pdfViewerFragmentNew, bundleOf(
                        "loan_doc" to loanDoc
                    )
                )
            }

            "editDocument" -> {
                // Opens the edit sheet with the card's title (empty if null) and its docData. It
                // does not navigate away.
                EditDocBottomSheet.newInstance(
                    context.supportFragmentManager,
                    item.title.orEmpty(),
                    item.docData
                )
            }
            else -> {}
        }
    }

    /**
     * Maps the card's footer action to a navigation direction in BorrowerDashboardNav.
     */
    private fun handleExpandAction(
        context: BorrowerDashboardActivity,
        item: CardModel.ExpansionCard
    ) {
        // An unknown or null footerAction yields null here.
        val dest = when (item.footerAction) {
            "expandProgress" -> {
                BorrowerDashboardNav.toLoanProgress()
            }

            "expandLoanDetails" -> {
                BorrowerDashboardNav.toLoanDetails()
            }

            "viewCompletedTasks" -> {
                BorrowerDashboardNav.toCompletedTasks()
            }

            else -> null
        }
        // A null direction means no navigation happens, so unrecognised footer actions are
        // silently ignored.
        dest?.let {
            context.navController.navigate(dest)
        }
    }

    // Request code used when starting an activity for the given action type.
    private fun getRequestCode(option: ActionOption): Int {
        // Each known action type maps to a fixed request code. For example, "esign" gives 8 and
        // "accept" gives 6. Types not listed, such as "scan" or "contact", give -1. The fixed code
        // 11 used for two-factor launches below is never produced here.
        val code = when (option.type) {
            "accept" -> 6
            "custom_form_request" -> 10
            "upload" -> 1
            "view" -> 5
            "esign" -> 8
            "print" -> 7
            "upload_disclosure_doc" -> 9
            else -> -1
        }
        return code
    }

    private fun findDocHandlerFragment(context: BorrowerDashboardActivity): DocHandlerFragment? {
        // Looks up the fragment shown by the navigation host; null when it is not a doc handler.
        return context.supportFragmentManager.getCurrentNavigationFragment() as? DocHandlerFragment
    }

    /**
     * Does nothing when the card has no assignment.
     */
    private fun handleRequirementAction(activity: BorrowerDashboardActivity, item: CardModel.TaskCard) {
        val assignment = item.assignment

        if (assignment != null) {
            // Without a borrower context the guid becomes an empty string. The resulting reference
            // is used only by the multi-action sheet below.
            val loanGuid = activity.borrowerContext?.guid.orEmpty()
            val loanRefernce = LoanReference(LoanEntityType.LOAN, loanGuid)

            // Exactly one action is run directly. Zero actions or several actions both fall to the
            // else branch and open the assignment sheet so the user can choose.
            if (assignment.actions.size == 1) {
                // A single action whose type is not listed here matches no branch and does
                // nothing.
                when (assignment.actions.first().type) {
                    "accept",
                    "view",
                    "print" -> {
                        // The redirect request's subscription is handed to the activity. Success
                        // opens the document or the two-factor step, and failure shows the
                        // activity's error display. Unlike esign, no loading dialog is shown while
                        // the request runs.
                        activity.registerDisposable(
                            assignmentProvider.fetchRedirect(assignment).subscribe(
                                { openDisclosureResult(activity, item, this, it) },
                                { showDisclosureError(activity, it) }
                            )
                        )
                    }

                    "upload",
                    "upload_disclosure_doc" -> {
                        val docHandlerFragment = findDocHandlerFragment(activity)
                        // The safe call skips the upload silently when the current navigation
                        // fragment is not a DocHandlerFragment.
                        docHandlerFragment?.uploadDoc(assignment)
                    }

                    "scan",
                    "scan_disclosure_doc" -> {
                        // As with upload, scanning is skipped silently when the current navigation
                        // fragment is not a DocHandlerFragment.
                        val docHandlerFragment = findDocHandlerFragment(activity)
                        docHandlerFragment?.scanDoc(assignment)
                    }

                    "esign" -> {
                        // The dialog is shown before the request starts. Both callbacks below
                        // dismiss it: the success path inside openEsignResult, and the error path
                        // before showing the error.
                        val esignDialog = LoadingDialog.showLoadingRes(
                            activity,
                            R.string.disclosures_loading_esign
                        )
                        activity.registerDisposable(
                            assignmentProvider.fetchRedirect(assignment).subscribe(
                                { openEsignResult(esignDialog, activity, this, item, it) },
                                { esignDialog.dismiss(); showEsignError(activity, it) }
                            )
                        )
                    }

                    "contact" -> {
                        // A contact with a valid contact id opens the sheet by id. Otherwise the
                        // sheet is built from the contact object itself. A null contact opens
                        // nothing.
                        val contact = assignment.contact
                            if (contact?.contactId != null && contact.contactId.isContactRefValid) {
                                val fragment = ContactBottomSheet.factory.newInstance(contact.contactId)
                                fragment.show(activity.supportFragmentManager, "ContactBottomSheet")
                                return
                            } else {
                                contact?.let {
                                    val fragment = ContactBottomSheet.factory.newInstance(it)
                                    fragment.show(activity.supportFragmentManager, "ContactBottomSheet")
                                }
                            }

                        return
                    }
                }
            } else {
                // The sheet receives a LOAN-type reference built from the borrower context guid,
                // which may be empty as noted above.
                DisclosureAssignmentBottomSheet.newInstance(
                    activity.supportFragmentManager,
                    loanRefernce,
                    assignment
                )
            }
        }
    }

    /**
     * Callers pass this handler as the handler argument. Every branch reads the assignment's first
     * action, which handleRequirementAction calls this for only when there is exactly one action.
     */
    private fun openDisclosureResult(
        activity: BorrowerDashboardActivity,
        item: CardModel.TaskCard,
        handler: DashboardActionHandler,
        response: AssignmentRedirectResponse
    ) {
        // The two-factor flag on the redirect response decides whether the document opens now or a
        // verification step runs first.
        if (!response.isTwoFactorNeeded) {
            val intent = Intent(activity, PdfViewerActivity::class.java).apply {
                putExtra("URL_EXTRA", response.url)
                putExtra("URL_DIRECT", true)

                // Accepting turns sharing off and asks the viewer for acceptance, while view and
                // print allow sharing. For example, an "accept" action launches with ALLOW_SHARE
                // false, ACCEPT_EXTRA true and request code 6.
                if (item.assignment.actions.first().type == "accept") {
                    putExtra("ALLOW_SHARE", false)
                    putExtra("ACCEPT_EXTRA", true)
                } else {
                    putExtra("ALLOW_SHARE", true)
                    putExtra("ACCEPT_EXTRA", false)
                }
            }

            val code = handler.getRequestCode(item.assignment.actions.first())
            activity.startActivityForResult(intent, code)
        } else {
            // The two-factor screen gets the assignment and its first action. That action must be
            // Parcelable, since the explicit cast throws otherwise. The launch always uses request
            // code 11 rather than a code from getRequestCode.
            val intent = Intent(activity, TwoFactorAuthDialog::class.java).apply {
                putExtra("assignment", item.assignment)

                putExtra(
                    "actionOption",
                    item.assignment.actions.first() as Parcelable
                )
                putExtra("origin", 103)
            }
            activity.startActivityForResult(
                intent,
                11
            )
        }
    }

    /**
     * Delegates to the activity's shared error display.
     */
    private fun showDisclosureError(activity: BorrowerDashboardActivity, e: Throwable) {
        activity.showError(e)
    }

    private fun openEsignResult(
        esignDialog: LoadingDialog,
        activity: BorrowerDashboardActivity,
        handler: DashboardActionHandler,
        item: CardModel.TaskCard,
        response: AssignmentRedirectResponse
    ) {
        // The loading dialog is dismissed before branching so it closes on every successful
        // response path; the error callback dismisses it separately.
        esignDialog.dismiss()
        // Mirrors openDisclosureResult: two-factor first, then a check that the response allows
        // completion on mobile.
        if (!response.isTwoFactorNeeded) {
            if (response.isAllowOnMobile) {
                // The URL type picks the handler. "docmagic" opens in an external browser, "pdf"
                // and "view" open the in-app viewer with sharing on, and any other value,
                // including null, opens the e-sign screen.
                when (response.urlType) {
                    "docmagic" -> {
                        activity.openLink(Link(linkUrl = response.url, forExternalBrowser = true), false)
                    }

                    "pdf",
                    "view" -> {
                        val intent = Intent(activity, PdfViewerActivity::class.java).apply {
                            putExtra("URL_EXTRA", response.url)
                            putExtra("URL_DIRECT", true)
                            putExtra("ALLOW_SHARE", true)
                            putExtra("ACCEPT_EXTRA", false)
                        }

                        // This path is reached only from a single "esign" action, so
                        // getRequestCode returns 8 here and in the e-sign branch below.
                        val code = handler.getRequestCode(item.assignment.actions.first())
                        activity.startActivityForResult(intent, code)
                    }

                    else -> {
                        // The e-sign screen is titled with the assignment's title rather than the
                        // card's title.
                        val intent = Intent(activity, EsignActivity::class.java).apply {
                            putExtra("esign_url", response.url)
                            putExtra("title", item.assignment.title)
                        }
                        val code = handler.getRequestCode(item.assignment.actions.first())
                        activity.startActivityForResult(intent, code)
                    }
                }
            } else {
                // When mobile completion is not allowed, a non-cancelable alert is shown. Its OK
                // button has no listener and only closes the dialog, so nothing else is launched.
                val alert = AlertDialog.Builder(activity)
                alert.setTitle(R.string.unable_to_complete_on_mobile)
                alert.setMessage(R.string.unable_to_complete_on_mobile_message)
                alert.setPositiveButton(R.string.basic_ok, null)
                alert.setCancelable(false)
                alert.show()
            }
        } else {
            // Builds the same two-factor launch as the disclosure path, with the first action cast
            // to Parcelable and request code 11.
            val intent = Intent(activity, TwoFactorAuthDialog::class.java).apply {
                putExtra("assignment", item.assignment)
                putExtra("actionOption", item.assignment.actions.first() as Parcelable)
                putExtra("origin", 103)
            }
            activity.startActivityForResult(
                intent,
                11
            )
        }
    }

    /**
     * Delegates to the activity's shared error display; the loading dialog has already been
     * dismissed by the caller's error callback.
     */
    private fun showEsignError(activity: BorrowerDashboardActivity, e: Throwable) {
        activity.showError(e)
    }

    /**
     * Handles three button actions by string; any other action does nothing.
     */
    private fun handleUploadMenu(
        activity: BorrowerDashboardActivity,
        item: CardModel.SmallButton
    ) {
        when (item.action) {
            "addDocumentMenu" -> {
                val loanGuid = item.loanGuid
                val loanAppGuid = item.loanAppGuid
                AddDocumentBottomSheet.newInstance(
                    activity.supportFragmentManager,
                    activity.folderGuid,
                    loanAppGuid,
                    loanGuid,
                    activity.sharedTitle
                )
            }

            "upload_document" -> {
                // With the multi-document flag on, the add-document sheet opens directly. With it
                // off, the older requirement sheet is used instead.
                if (permission.isEnabled("borrower_multi_doc_upload_enabled")) {
                    // The default title is the new_scan string resource formatted with today's
                    // date, taken from the device clock when the button is tapped.
                    val newDocumentTitle = activity.getString(
                        R.string.new_scan,
                        DateFormats.formatDate(Calendar.getInstance().time)
                    )
                    // Unlike the "addDocumentMenu" branch, the sheet gets the generated date title
                    // instead of the activity's shared title.
                    AddDocumentBottomSheet.newInstance(
                        activity.supportFragmentManager,
                        activity.folderGuid,
                        item.loanAppGuid,
                        item.loanGuid,
                        newDocumentTitle
                    )
                } else {
                    // The reference type follows the borrower context. A LOAN context gives a LOAN
                    // reference, and any other context type gives a LOAN_APP reference with the
                    // same guid.
                    val borrowerContext = activity.borrowerContext
                    val loanRef = if (borrowerContext != null) {
                        LoanReference(
                            if (borrowerContext.contextType == BorrowerContext.ContextType.LOAN)
                                LoanEntityType.LOAN
                            else
                                LoanEntityType.LOAN_APP,
                            borrowerContext.guid
                        )
                    } else {
                        // Without a borrower context, the sheet still opens, with a LOAN reference
                        // whose guid is empty.
                        LoanReference(LoanEntityType.LOAN, "")
                    }
                    LoanRequirementBottomSheet.newInstance(activity.supportFragmentManager, loanRef, null)
                }
            }

            "viewCompletedTasks" -> {
                // Navigates to the completed-tasks screen with the same direction the expansion
                // card uses for "viewCompletedTasks".
                activity.navController.navigate(BorrowerDashboardNav.toCompletedTasks())
            }
        }
    }

    /**
     * A task card either shows its unactionable message or routes by its action string. Unknown
     * actions do nothing.
     */
    private fun navigateToItem(context: BorrowerDashboardActivity, card: CardModel.TaskCard) {
        val unactionableText = card.unactionableText
        // Only non-blank text blocks the action. For example, text of "   " counts as blank, so
        // the card's action still runs.
        if (unactionableText != null && !unactionableText.isBlank()) {
            Toast.makeText(context, unactionableText, Toast.LENGTH_SHORT).show()
        } else {
            when (card.action) {
                "createNewLoanApp" -> {
                    context.navController.navigate(
                        R.id.embeddedLoanAppActivity,
                        bundleOf(
                            "for_multi_loan_app" to true
                        )
                    )
                }
                "borrowerTask" -> {
                    context.navController.navigate(
                        R.id.borrowerTaskActivity, bundleOf(
                            "route" to card.activationRoute
                        )
                    )
                }
                "continueLoanApp" -> {
                    // A missing card guid becomes an empty string inside the LOAN_APP reference,
                    // so navigation still happens.
                    context.navController.navigate(
                        R.id.embeddedLoanAppActivity,
                        bundleOf(
                            "abstract_loan_id" to LoanReference(LoanEntityType.LOAN_APP, card.guid.orEmpty())
                        )
                    )
                }
                "giveConsent" -> {
                    // The request guid is passed as is and may be null.
                    context.navController.navigate(
                        R.id.customFormRequestActivity,
                        bundleOf(
                            "REQUEST_GUID" to card.guid
                        )
                    )
                }
                "uploadDocument" -> {
                    // The same multi-document flag as the upload button picks the folder fragment
                    // or the older loan activity. Both receive the card's guid and title under
                    // different keys.
                    if (permission.isEnabled("borrower_multi_doc_upload_enabled")) {
                        context.navController.navigate(
                            R.id.BorrowerDashboardFolderFragment,
                            bundleOf(
                                "guid" to card.guid,
                                "title" to card.title
                            )
                        )
                    } else {
                        context.navController.navigate(
                            R.id.newMyLoanActivity, bundleOf(
                                "showFolder" to true,
                                "showBottomNav" to false,
                                "folder_guid" to card.guid,
                                "folder_name" to card.title
                            )
                        )
                    }
                }
                "startDisclosureAssignment" -> {
                    // Disclosure assignments go through handleRequirementAction, which needs the
                    // card's assignment and does nothing without one.
                    handleRequirementAction(context, card)
                }
            }
        }
    }

}
