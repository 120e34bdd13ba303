/*
 * Routes a tap on a dashboard card to the matching screen, activity or dialog. handleItem picks a
 * private handler by card subtype, and each handler then switches on the card's action string to
 * navigate, start an activity from the host activity, or show a toast or bottom sheet. The
 * NavController is optional: when it is null, every navigation branch does nothing, but activity
 * launches still run. Disclosure task cards go through handleDisclosureAssignment, which may fetch
 * assignment details from the repository and register the subscription with the activity. Launches
 * that expect a result use request codes from actionRequestCode.
 */
package borrower.dashboard

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.widget.Toast
import androidx.navigation.NavController
import app.contacts3.Link
import contacts.isContactRefValid
import app.borrower.actions
import app.borrower.contact
import app.borrower.isAllowOnMobile
import app.borrower.isTwoFactorNeeded
import app.borrower.title
import javax.inject.Inject
import links.openLink
import app.loan.ActionOption
import app.loan.AssignmentRedirectResponse
import app.loan.DocumentStatus
import app.loan.LoanDoc
import app.loan.LoanEntityType
import app.loan.LoanReference
import app.loans.AssignmentRepository
import app.ui2.LoadingDialog
import borrower.dashboard.state.BorrowerContextState
import cards.CardModel
import com.ralmetia.borrower.obsaFen.controllers.BorrowerObsaFenActivity
import com.ralmetia.borrowerTasks.controllers.BorrowerTaskActivity
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.forms.controllers.CustomFormRequestActivity
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.activities.VOABouncerActivity
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.pdf.TEMPpdfViewerActivity
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import obsaFen.screens.Route
import app.auth.PermissionChecker

/**
 * Centralized handler for dashboard item interactions;
 * handles all card actions and navigation
 */
class DashboardItemHandler @Inject constructor(
    private val permissions: PermissionChecker,
    private val assignmentProvider: AssignmentRepository
) {

    /**
     * The activity is needed to start activities and to reach its fragment manager, view model,
     * disposables and error display. The navController argument only feeds the safe-call navigate
     * branches.
     */
    fun handleItem(
        context: BorrowerObsaFenActivity,
        item: CardModel,
        navController: NavController?
    ) {
        // Dispatch is by card subtype only, and any other CardModel subtype is ignored by the
        // empty else branch. Each handler then dispatches again on its own action field.
        when (item) {
            is CardModel.SmallButton -> handleTaskAction(item, navController)
            is CardModel.TaskCard -> handleLoanAction(item, navController, context)
            is CardModel.Document -> handleDocumentAction(item, navController, context)
            is CardModel.ExpansionCard -> handleExpandAction(item, navController)
            is CardModel.QuickLink -> handleLinkAction(item, navController, context)
            is CardModel.AddDocPane -> handleAddDocumentMenu(item, navController)
            else -> {}
        }
    }

    private fun handleTaskAction(
        task: CardModel.SmallButton,
        navController: NavController?
    ) {
        // Both "addDocumentMenu" and "upload_document" open the same add-document route. Any other
        // value, including null, does nothing.
        when (task.action) {
            "addDocumentMenu" -> {
                navController?.navigate(Route.AddDocRoute.route)
            }
            "upload_document" -> {
                navController?.navigate(Route.AddDocRoute.route)
            }
            "viewCompletedTasks" -> {
                // launchSingleTop keeps repeated taps from stacking a second copy of the
                // completed-tasks destination when it is already on top.
                navController?.navigate(Route.CompletedTasksRoute.route) {
                    launchSingleTop = true
                }
            }
        }
    }

    /**
     * Each branch passes the card's guid on in a different form: as a folder route id, a loan app
     * reference or a request guid extra.
     */
    private fun handleLoanAction(
        loan: CardModel.TaskCard,
        navController: NavController?,
        context: BorrowerObsaFenActivity
    ) {
        // A non-blank unactionableText blocks every action on the card. The user only sees the
        // text as a short toast, and the action string is never examined. Null, empty or
        // whitespace-only text lets the action run.
        if (!loan.unactionableText.isNullOrBlank()) {
            Toast.makeText(context, loan.unactionableText ?: "", Toast.LENGTH_SHORT).show()
        } else {
            when (loan.action) {
                "createNewLoanApp" -> {
                    val intent = Intent(context, EmbeddedLoanAppActivity::class.java)
                    // Starts the loan app screen with only this flag and no loan reference, unlike
                    // the continueLoanApp branch below.
                    intent.putExtra("for_multi_loan_app", true)
                    context.startActivity(intent)
                }
                "borrowerTask" -> {
                    val intent = Intent(context, BorrowerTaskActivity::class.java)
                    // activationRoute is passed through unchanged, so a null route is stored as a
                    // null extra.
                    intent.putExtra("route", loan.activationRoute)
                    context.startActivity(intent)
                }
                "uploadDocument" -> {
                    // A null guid becomes an empty string, so the folder route is still built and
                    // navigated to rather than skipped.
                    navController?.navigate(Route.FolderRoute.createRoute(loan.guid ?: "")) {
                        launchSingleTop = true
                    }
                }
                "continueLoanApp" -> {
                    val intent = Intent(context, EmbeddedLoanAppActivity::class.java)
                    // The guid is wrapped as a LOAN_APP reference, and a null guid yields a
                    // reference with an empty id.
                    val loanReference = LoanReference(LoanEntityType.LOAN_APP, loan.guid ?: "")
                    intent.putExtra("abstract_loan_id", loanReference)
                    context.startActivity(intent)
                }
                "giveConsent" -> {
                    val intent = Intent(context, CustomFormRequestActivity::class.java)
                    // Here the guid is passed as a nullable value with no fallback.
                    intent.putExtra("REQUEST_GUID", loan.guid)
                    context.startActivity(intent)
                }
                "startDisclosureAssignment" -> {
                    // Disclosure cards need the attached assignment, the host's fragments and
                    // possibly a network fetch, so they get a separate handler.
                    handleDisclosureAssignment(context, loan, navController)
                }
            }
        }
    }

    private fun handleDocumentAction(
        document: CardModel.Document,
        navController: NavController?,
        context: BorrowerObsaFenActivity
    ) {
        when (document.action) {
            "editDocument" -> {
                // Editing needs draft data on the card. The draft's timestamp identifies it in the
                // edit route, and a null timestamp becomes an empty string.
                if (document.docData != null) {
                    navController?.navigate(Route.EditDraftRoute.createRoute(document.docData?.timestamp ?: ""))
                }
            }
            "viewDocument" -> {
                // Viewing builds a minimal LoanDoc from the card only: title as name and as
                // category, with no status or loan references.
                val intent = Intent(context, TEMPpdfViewerActivity::class.java)
                val docName = document.title ?: ""
                val url = document.url
                val category = document.title ?: ""

                // The positional arguments must stay aligned with the reviewDocument call below.
                // Slots 2, 4, 6 and 10 carry the same values there, while slots 7, 8, 11, 12 and
                // 13 are filled only there.
                val loanDoc = LoanDoc(
                    null,
                    category,
                    null,
                    url,
                    null,
                    docName,
                    null,
                    null,
                    null,
                    true,
                    null,
                    null,
                    null
                )
                // The viewer receives the document through the "loan_doc" extra, so LoanDoc must
                // be storable in an Intent.
                intent.putExtra("loan_doc", loanDoc)
                context.startActivity(intent)
            }

            "reviewDocument" -> {
                val intent = Intent(context, TEMPpdfViewerActivity::class.java)
                val docName = document.title ?: ""
                val url = document.url
                val category = document.title ?: ""
                // A missing status becomes an empty string and fills the slot after the fixed
                // REJECTED status.
                val status = document.status ?: ""
                // contextName comes from the host activity, which ties the reviewed document to
                // the borrower context currently shown.
                val contextName = context.contextName
                // Each reference is built only when its guid is present, so a document may carry a
                // loan reference, a loan app reference, both or neither.
                val loanRef = document.loanGuid?.let {
                    LoanReference(LoanEntityType.LOAN, it)
                }
                val loanAppRef = document.loanAppGuid?.let {
                    LoanReference(LoanEntityType.LOAN_APP, it)
                }

                // The status slot is always REJECTED for a reviewed document, whatever the card's
                // own status string says. Example: a card with status "missing signature" and only
                // loanGuid set gives REJECTED, "missing signature", a LOAN reference and a null
                // loan app reference.
                val loanDoc = LoanDoc(
                    null,
                    category,
                    null,
                    url,
                    null,
                    docName,
                    DocumentStatus.REJECTED,
                    status,
                    null,
                    true,
                    loanRef,
                    loanAppRef,
                    contextName
                )
                intent.putExtra("loan_doc", loanDoc)
                context.startActivity(intent)
            }
        }
    }

    private fun handleExpandAction(
        expansionCard: CardModel.ExpansionCard,
        navController: NavController?
    ) {
        // Only the footer action is inspected. Both known values open a fixed route with
        // single-top launch, and any other value is ignored.
        when (expansionCard.footerAction) {
            "expandLoanDetails" -> {
                navController?.navigate(Route.LoanDetailsRoute.route) {
                    launchSingleTop = true
                }
            }
            "expandProgress" -> {
                navController?.navigate(Route.LoanProgressRoute.route) {
                    launchSingleTop = true
                }
            }
        }
    }

    /**
     * Of the three link actions, only open_link can use the NavController.
     */
    private fun handleLinkAction(
        link: CardModel.QuickLink,
        navController: NavController?,
        context: BorrowerObsaFenActivity
    ) {
        when (link.action) {
            "open_link" -> {
                // launchBrowser chooses between an ACTION_VIEW intent, which the system resolves
                // to an app that handles the URL, and the in-app web view route.
                if (link.launchBrowser) {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.actionUrl)))
                } else {
                    // A null actionUrl becomes an empty string in the web view route.
                    navController?.navigate(Route.WebViewRoute.createRoute(link.actionUrl ?: "")) {
                        launchSingleTop = true
                    }
                }
            }
            "voa" -> {
                val intent = Intent(context, VOABouncerActivity::class.java)
                // NO_ANIMATION suppresses the transition into the bouncer screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                // Both extras are constants rather than values taken from the card, so every voa
                // link opens the same page.
                intent.putExtra("page_number", 123)
                intent.putExtra("key", "verification_of_assets")
                context.startActivity(intent)
            }
            "share_flow" -> {
                // Sharing is left entirely to the host activity.
                context.openShareFlow()
            }
        }
    }

    private fun handleAddDocumentMenu(
        addDocPane: CardModel.AddDocPane,
        navController: NavController?
    ) {
        // Only this one action string is handled here. It opens the same route as the small-button
        // add-document actions.
        if (addDocPane.action == "addDocumentMenu") {
            navController?.navigate(Route.AddDocRoute.route)
        }
    }

    // Handle disclosure assignment workflow
    private fun handleDisclosureAssignment(
        context: BorrowerObsaFenActivity,
        disclosure: CardModel.TaskCard,
        navController: NavController?
    ) {
        // Nothing happens when the card carries no assignment.
        val disclosures = disclosure.assignment
        if (disclosures != null) {
            // Precondition: the view model's context state must currently be a
            // BorrowerContextState, or this cast throws ClassCastException.
            val currentClient = (context.viewModel.contextState.value as BorrowerContextState).borrowerContext
            val currentClientGuid = currentClient?.guid

            // With exactly one action, the card goes straight to that action. With zero or several
            // actions, the disclosure route is opened instead.
            if (disclosures.actions.size == 1) {
                // Only the type string of the single action drives dispatch, and types not listed
                // below do nothing.
                val action = disclosures.actions.first().type

                when (action) {
                    "contact" -> {
                        val contact = disclosures.contact
                        val contactId = contact?.contactId

                        // A contact id that passes isContactRefValid is preferred, and the sheet
                        // is built from that id. Otherwise the sheet is built from the embedded
                        // contact object. With neither, no sheet is shown.
                        if (contactId != null && isContactRefValid(contactId)) {
                            val bottomSheet = ContactBottomSheet.newInstanceForId(contactId)
                            bottomSheet.show(context.supportFragmentManager, "ContactBottomSheet")
                        } else if (contact != null) {
                            val bottomSheet = ContactBottomSheet.newInstance(contact)
                            bottomSheet.show(context.supportFragmentManager, "ContactBottomSheet")
                        }
                    }
                    "scan_disclosure_doc", "scan" -> {
                        // The handler is taken from the first fragment in the activity's fragment
                        // manager. If that fragment is not a DocHandlerFragment, the safe cast
                        // gives null and the tap is ignored. first() throws if no fragment is
                        // attached.
                        val handlerFragment = context.supportFragmentManager.fragments.first() as? DocHandlerFragment

                        if (handlerFragment != null) {
                            handlerFragment.showDisclosure(disclosures)
                        }
                    }
                    "upload_disclosure_doc", "upload" -> {
                        // Same lookup as the scan branch; only the method called on the handler
                        // differs.
                        val handlerFragment = context.supportFragmentManager.fragments.first() as? DocHandlerFragment

                        if (handlerFragment != null) {
                            handlerFragment.showDisclosureDoc(disclosures)
                        }
                    }
                    "esign" -> {
                        // The loading dialog is shown before the fetch and dismissed in both the
                        // success and the error callback, so it never stays up after the request
                        // ends.
                        val loadingDialog = LoadingDialog.showLoadingRes(context, R.string.disclosures_loading_esign)

                        context.addDisposable(
                            assignmentProvider.fetchAssignmentDetails(
                                disclosures
                            ).subscribe(
                                { m: AssignmentRedirectResponse ->
                                    loadingDialog.dismiss()

                                    // Two-factor takes priority. When it is needed, nothing is
                                    // opened, isAllowOnMobile is not checked, and the user is sent
                                    // to the two-factor dialog instead.
                                    if (!m.isTwoFactorNeeded) {
                                        if (m.isAllowOnMobile) {
                                            // urlType "docmagic" opens the URL as an external
                                            // link. "pdf" or "view" opens the in-app PDF viewer
                                            // with sharing on and accept off. Any other value,
                                            // including null, goes to the e-sign screen.
                                            when (m.urlType) {
                                                "docmagic" -> {
                                                    openLink(
                                                        context, Link(
                                                            url = m.url, external = true
                                                        ), false
                                                    )
                                                }
                                                "pdf", "view" -> {
                                                    val url = m.url
                                                    val intent = Intent(context, PdfViewerActivity::class.java)
                                                    intent.putExtra("URL_EXTRA", url)
                                                    intent.putExtra("URL_DIRECT", true)
                                                    intent.putExtra("ALLOW_SHARE", true)
                                                    intent.putExtra("ACCEPT_EXTRA", false)
                                                    // The request code comes from the single action,
                                                    // whose type is "esign" in this branch.
                                                    // actionRequestCode therefore returns 8, even though
                                                    // the PDF viewer is what opens.
                                                    context.startActivityForResult(intent,
                                                        actionRequestCode(disclosures.actions.first()))
                                                }
                                                else -> {
                                                    val intent = Intent(
                                                        context, EsignActivity::class.java
                                                    )
                                                    intent.putExtra("esign_url", m.url)
                                                    intent.putExtra("title", disclosures.title)
                                                    context.startActivityForResult(intent,
                                                        actionRequestCode(disclosures.actions.first()))
                                                }
                                            }
                                        } else {
                                            // When the assignment can't be finished on mobile, a
                                            // non-cancelable dialog with only an OK button
                                            // explains this, and nothing is launched.
                                            val build: AlertDialog.Builder = AlertDialog.Builder(context)
                                            build.setTitle(R.string.unable_to_complete_on_mobile)
                                            build.setMessage(R.string.unable_to_complete_on_mobile_message)
                                            build.setPositiveButton(R.string.basic_ok, null)
                                            build.setCancelable(false)
                                            build.show()
                                        }
                                    } else {
                                        val intent2 = Intent(context, TwoFactorAuthDialog::class.java)
                                        intent2.putExtra("assignment", disclosures)
                                        // The explicit Parcelable cast selects the Parcelable
                                        // overload of putExtra, and it throws if the action object
                                        // does not implement Parcelable.
                                        intent2.putExtra("actionOption", disclosures.actions.first() as Parcelable)
                                        intent2.putExtra("origin", 103)
                                        // Both two-factor launches use request code 11 and the
                                        // same extras. Only the actionOption extra tells the esign
                                        // branch apart from the accept, view and print branch.
                                        context.startActivityForResult(intent2, 11)
                                    }
                                },
                                { e1: Throwable ->
                                    loadingDialog.dismiss()
                                    // On failure, the only steps are dismissing the dialog and
                                    // handing the error to the activity's showError; nothing is
                                    // retried.
                                    context.showError(e1)
                                })
                        )
                    }
                    "accept", "view", "print" -> {
                        // These three types share one fetch with no loading dialog. Unlike esign,
                        // they ignore isAllowOnMobile and urlType and always open the PDF viewer
                        // once two-factor is not needed.
                        context.addDisposable(assignmentProvider.fetchAssignmentDetails(
                            disclosures
                        ).subscribe(
                            { m ->
                                if (!m.isTwoFactorNeeded) {
                                    val url = m.url
                                    val intent = Intent(context, PdfViewerActivity::class.java)
                                    intent.putExtra("URL_EXTRA", url)
                                    intent.putExtra("URL_DIRECT", true)
                                    // Accept mode turns sharing off and the accept extra on, while
                                    // view and print do the reverse. Example: type "print" gives
                                    // ALLOW_SHARE true, ACCEPT_EXTRA false and request code 7.
                                    if (disclosures.actions.first().type == "accept") {
                                        intent.putExtra("ALLOW_SHARE", false)
                                        intent.putExtra("ACCEPT_EXTRA", true)
                                    } else {
                                        intent.putExtra("ALLOW_SHARE", true)
                                        intent.putExtra("ACCEPT_EXTRA", false)
                                    }
                                    context.startActivityForResult(intent,
                                        actionRequestCode(disclosures.actions.first()))
                                } else {
                                    val intent3 = Intent(context, TwoFactorAuthDialog::class.java)
                                    intent3.putExtra("assignment", disclosures)
                                    intent3.putExtra("actionOption", disclosures.actions.first() as Parcelable)
                                    intent3.putExtra("origin", 103)
                                    context.startActivityForResult(intent3, 11)
                                }
                            },
                            { e2: Throwable -> context.showError(e2) }
                        ))
                    }
                }
            } else {
                // The whole assignment goes into the route, so assignments with zero or several
                // actions are handled on that screen.
                navController?.navigate(Route.DisclosureRoute.createRoute(disclosures))
            }
        }
    }

    // Activity request code for the given action type
    private fun actionRequestCode(actionOption: ActionOption): Int {
        // Maps an action type to the request code given to startActivityForResult, with -1 for
        // unknown types. Example: "accept" gives 6 and "view" gives 5. "scan" and "contact" would
        // give -1, but their branches never start an activity for a result.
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
}
