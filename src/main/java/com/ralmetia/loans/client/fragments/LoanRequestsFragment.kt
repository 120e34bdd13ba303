/*
 * The list is a LoanTodoAdapter fed by a LoanDocumentViewModel shared with the activity.
 * onViewCreated stores the loan from the arguments as the model's selectedItem, observes its items
 * and asks it to load. Taps come back to openFolder and the two openDialog overloads. Disclosure
 * actions chosen in DisclosureAssignmentBottomSheet return through onActionSelected, which fetches
 * the action's details and opens a screen through openAction, with a request code for each action.
 */
package com.ralmetia.loans.client.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.LoanTodoAdapter
import app.belnevik.BelneVikStore
import app.contacts3.isContactRefValid
import app.di.AppInjector
import app.loan.ActionOption
import app.loan.Assignment
import app.loan.AssignmentRedirectResponse
import app.loan.Folder
import app.loan.LoanDocumentViewModel
import app.loan.LoanReference
import app.loanform.CustomFormRequest
import app.loans.AssignmentRepository
import app.loans3.LoanAppsRepository
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.forms.controllers.CustomFormRequestActivity
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import com.ralmetia.loans.client.dialogs.LoanRequirementBottomSheet
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import javax.inject.Inject

/**
 * The requests of a loan (documents to send, forms to fill, disclosures to act on) as a list;
 * without a loan, the signed-in user's own. A tap opens the request: a document folder's sheet,
 * the form, or the disclosure's actions.
 */
class LoanRequestsFragment : DocHandlerFragment(), DisclosureAssignmentBottomSheet.RequestHandler {

    @Inject
    lateinit var assignmentsProvider: AssignmentRepository

    @Inject
    lateinit var cRes: BelneVikStore

    @Inject
    lateinit var appHelper: LoanAppsRepository

    /**
     * Scoped to the activity, so every fragment of the same activity that asks for this model sees
     * the same selectedItem and folderName.
     */
    private val requests: LoanDocumentViewModel by activityViewModels()

    override fun inject(appInjector: AppInjector) {
        appInjector.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(inflater.context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val loanID = args.getParcelable<LoanReference>(ARG_LOAN_ID)
        // Stored first because openFolder, openDialog and onActionSelected read the loan back from
        // the model, not from the arguments; it is null when no loan was passed.
        requests.selectedItem = loanID
        // Null requests and null assignments from the adapter are ignored.
        val adapter = LoanTodoAdapter(
            requireContext(),
            loanID,
            ::openFolder,
            { request -> request?.let(OpenDialogFormRequestReference(this)) },
            { assignment -> assignment?.let(OpenDialogAssignmentReference(this)) }
        )
        (view as RecyclerView).adapter = adapter
        // Bound to the view's lifecycle, so updates stop when the view is destroyed and resume
        // with a new view.
        requests.itemsLiveData.observe(viewLifecycleOwner) { adapter.setRequests(it) }
        // The load is forced only when the arguments ask for it through ARG_FORCE_RELOAD.
        requests.loadLoan(args.getBoolean(ARG_FORCE_RELOAD))
    }

    private fun openFolder(folder: Folder?) {
        // The folder name is saved on the shared model before the sheet opens. The sheet gets only
        // the folder's first document, which is null for a missing or empty folder.
        requests.folderName = folder?.name
        LoanRequirementBottomSheet.newInstance(childFragmentManager, requests.selectedItem, folder?.documents?.firstOrNull())
    }

    fun openDialog(request: CustomFormRequest) {
        startActivityForResult(
            Intent(requireContext(), CustomFormRequestActivity::class.java).putExtra("REQUEST_GUID", request.guid),
            10
        )
    }

    fun openDialog(assignment: Assignment) {
        DisclosureAssignmentBottomSheet.newInstance(childFragmentManager, requests.selectedItem, assignment)
    }

    override fun onActionSelected(assignment: Assignment, actionOption: ActionOption) {
        // Action types not listed here are ignored. Upload and scan get a new Folder that holds
        // only the selected loan. For contact, a valid contact reference opens the stored contact;
        // otherwise the sheet is built from the assignee itself, and nothing opens without an
        // assignee.
        when (actionOption.type) {
            "accept", "view", "print", "esign" -> addDisposable(
                assignmentsProvider.fetchAssignmentDetails(assignment)
                    .subscribe({ openAction(assignment, actionOption, it) }, ::reportError)
            )
            "upload", "upload_disclosure_doc" -> uploadDoc(assignment, Folder(loanId = requests.selectedItem))
            "scan", "scan_disclosure_doc" -> scanDoc(assignment, folder = Folder(loanId = requests.selectedItem))
            "contact" -> assignment.assignee?.let { assignee ->
                val sheet = if (isContactRefValid(assignee.contactID)) ContactBottomSheet.newInstance(assignee.contactID)
                else ContactBottomSheet.newInstance(assignee)
                sheet.show(childFragmentManager, "ContactBottomSheet")
            }
        }
    }

    /**
     * Opens the document of a disclosure action (to read, print, accept or e-sign); the server may
     * ask for a second factor first, and the action is then retried from that screen's result.
     */
    private fun openAction(assignment: Assignment, actionOption: ActionOption, response: AssignmentRedirectResponse) {
        // A second-factor request takes precedence over the action type: an e-sign that needs one
        // opens TwoFactorAuthDialog with the assignment and the action, under request code 11.
        val intent = when {
            response.twoFactorNeeded -> Intent(requireContext(), TwoFactorAuthDialog::class.java)
                .putExtra("assignment", assignment)
                .putExtra("actionOption", actionOption)
            actionOption.type == "esign" -> Intent(requireContext(), EsignActivity::class.java)
                .putExtra("esign_url", response.url)
                .putExtra("title", assignment.label)
            else -> Intent(requireContext(), PdfViewerActivity::class.java)
                .putExtra("URL_EXTRA", response.url)
                .putExtra("URL_DIRECT", true)
                .putExtra("ALLOW_SHARE", actionOption.type != "accept")
                .putExtra("ACCEPT_EXTRA", actionOption.type == "accept")
        }
        // Worked cases: esign without a second factor opens EsignActivity with code 8; print opens
        // the PDF viewer with sharing allowed and code 7; accept opens it with sharing off,
        // ACCEPT_EXTRA set and code 6.
        startActivityForResult(intent, if (response.twoFactorNeeded) 11 else requestCodeFor(actionOption))
    }

    /**
     * Only called for accept, view, print and esign, so the -1 fallback is not reached from this
     * fragment.
     */
    private fun requestCodeFor(actionOption: ActionOption) = when (actionOption.type) {
        "esign" -> 8
        "print" -> 7
        "view" -> 5
        "accept" -> 6
        else -> -1
    }

    companion object {
        private const val ARG_LOAN_ID = "abstract_loan_id"
        private const val ARG_FOR_CURRENT_USER = "FOR_CURRENT_USER_PARAM"
        private const val ARG_FORCE_RELOAD = "force_loan_reload"

        /**
         * Callers create instances through FACTORY.newInstance.
         */
        val FACTORY = Factory

        object Factory {
            /**
             * All three values travel in the arguments, so they survive recreation of the
             * fragment.
             */
            fun newInstance(loanID: LoanReference?, forCurrentUser: Boolean, forceReload: Boolean) =
                LoanRequestsFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable(ARG_LOAN_ID, loanID)
                        putBoolean(ARG_FOR_CURRENT_USER, forCurrentUser)
                        putBoolean(ARG_FORCE_RELOAD, forceReload)
                    }
                }
        }
    }
}
