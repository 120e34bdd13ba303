/*
 * Shows the borrower dashboard's completed-task cards from an activity-scoped view model and acts
 * on the assignment actions picked from them. onViewCreated registers observers on dashboardItems
 * and context, then validates the borrower context read from the activity's intent. A valid
 * context starts loadDashboardLoanTasks, whose list comes back through dashboardItems into
 * showTasks; a null context stops the spinner and sends the user to the context picker. Chosen
 * actions fetch a redirect for the assignment and open the PDF viewer, the e-sign screen, an
 * external browser or a two-factor dialog. The swipe container's refreshing flag also keeps a
 * second validation from starting while one is running.
 */
package com.ralmetia.borrower.dashboard.controllers

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.borrower.BorrowerContext
import cards.CardModel
import com.google.android.material.snackbar.Snackbar
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity
import com.ralmetia.borrower.dashboard.views.DashboardDocCard
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.app.R
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import app.contacts3.Contact.AssignmentContact
import app.contacts3.Link
import app.contacts3.isContactRefValid
import app.borrower.isAllowOnMobile
import app.borrower.isTwoFactorNeeded
import app.borrower.fetchRedirect
import app.loan.mapping2.BorrowerDashboardViewFactory
import app.loan.mapping2.BorrowerDashboardViewModel
import app.ui.binding2.BorrowerDashboardCompletedTasksBinding
import app.di.AppInjector
import javax.inject.Inject
import app.loan.ActionOption
import app.loan.Assignment
import app.loan.AssignmentRedirectResponse
import app.loan.Folder
import app.loan.LoanEntityType
import app.loan.LoanReference
import app.loans.AssignmentRepository
import app.loans.RedirectingImageLoader
import app.contacts4.ProfileRepository
import app.ui2.LoadingDialog
import app.ui2.SnackbarHelper
import app.json2.hide
import app.json2.openLink
import app.json2.applyColorScheme

/**
 * Many methods cast the host to BorrowerDashboardActivity, so attaching this fragment to any other
 * activity throws ClassCastException at the first cast.
 */
class BorrowerDashboardCompletedTasksFragment : DocHandlerFragment(),
    DisclosureAssignmentBottomSheet.RequestHandler {

    /**
     * Supplies fetchRedirect for the esign, view, accept and print actions.
     */
    @Inject
    lateinit var assignmentsProvider: AssignmentRepository

    @Inject
    lateinit var documentHandler: ProfileRepository

    @Inject
    lateinit var actionHandler: RedirectingImageLoader

    /**
     * Built in onViewCreated before any observer is registered, so showTasks always has a factory
     * by the time items arrive.
     */
    lateinit var borrowerDashboardViewHandler: BorrowerDashboardViewFactory

    private var pendingFilter: String? = null

    /**
     * Scoped to the activity, so the context, drafts and dashboard items are shared with the
     * activity and outlive this fragment's view.
     */
    val viewModel: BorrowerDashboardViewModel by activityViewModels()

    /**
     * Set in onCreateView; any use before that throws because the property is lateinit.
     */
    private lateinit var binding: BorrowerDashboardCompletedTasksBinding

    override fun inject(appComponent: AppInjector) = appComponent.inject(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = BorrowerDashboardCompletedTasksBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // On first display onViewCreated has already set refreshing and started validation, so
        // this check skips a duplicate call; later resumes revalidate only if no load is pending.
        if (!binding.swipeContainer.isRefreshing) {
            binding.swipeContainer.isRefreshing = true
            // Uses no argument, unlike onViewCreated, which passes the context read from the
            // activity's intent.
            viewModel.validateContext()
        }

        (activity as BorrowerDashboardActivity).apply {
            // Done on every resume, so coming back to this fragment sets the title again and hides
            // the bottom bar.
            setToolbarTitle(getString(R.string.completed_tasks))
            findViewById<View>(R.id.bottom_bar_include).hide()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swipeContainer.applyColorScheme()
        // Pull-to-refresh revalidates the context instead of only reloading tasks, so each refresh
        // goes through onContextValidated.
        binding.swipeContainer.setOnRefreshListener {
            refreshTasks()
        }
        (context as BorrowerDashboardActivity).folderGuid = pendingFilter ?: ""
        viewModel.selectedFolder = pendingFilter
        borrowerDashboardViewHandler = BorrowerDashboardViewFactory(
            requireActivity() as BorrowerDashboardActivity
        )
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are registered again with a new view.
        viewModel.dashboardItems.observe(
            viewLifecycleOwner,
            Observer { list ->
                onTasksLoaded(list)
            }
        )
        viewModel.context.observe(viewLifecycleOwner) {
            onContextValidated(view, it)
        }
        if (!binding.swipeContainer.isRefreshing) {
            binding.swipeContainer.isRefreshing = true
            // The first validation uses the context carried in the activity's intent.
            viewModel.validateContext(
                (requireActivity() as BorrowerDashboardActivity).readBorrowerContextFromIntent()
            )
        }
    }

    private fun refreshTasks() {
        viewModel.validateContext()
    }

    /**
     * Clearing the spinner here is what lets onResume start the next validation.
     */
    private fun onTasksLoaded(items: MutableList<CardModel>) {
        binding.swipeContainer.isRefreshing = false
        showTasks(items)
    }

    /**
     * Non-null context loads the tasks; null context ends the refresh and blocks the screen with a
     * dialog.
     */
    private fun onContextValidated(view: View, context: BorrowerContext?) {
        if (context != null) {
            if (viewModel.loanContextChanged) {
                // The flag is cleared before showing, so one change of context produces one
                // snackbar even if context emits again on later refreshes.
                viewModel.loanContextChanged = false
                // For a LOAN context titled "Smith" the message is "Viewing loan for Smith"; any
                // other type gives "Viewing Smith".
                val verb = if (context.contextType == BorrowerContext.ContextType.LOAN) {
                    "Viewing loan for "
                } else {
                    "Viewing "
                }
                val message = verb + context.title
                val snackBar = SnackbarHelper.makeSnackbar(view, message)
                // Duration is in milliseconds, so the snackbar stays five seconds unless X
                // dismisses it.
                snackBar.setAction("X") { dismissSnackbar(snackBar) }
                    .setDuration(5000)
                    .show()
            }

            // Results arrive through dashboardItems, and onTasksLoaded then clears the spinner.
            refreshFromModel()
        } else {
            // The only path that clears the spinner without loading tasks.
            binding.swipeContainer.isRefreshing = false
            // Not cancelable, so the only way out is the button that opens the context picker.
            AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.context_validation_failed_title))
                .setMessage(getString(R.string.context_validation_failed_subject))
                .setPositiveButton(getString(R.string.context_validation_failed_action)) { dialog, _ ->
                    openContextPicker()
                }
                .setCancelable(false)
                .show()
        }
    }

    private fun dismissSnackbar(snackBar: Snackbar) {
        snackBar.dismiss()
    }

    /**
     * Starts the picker on top of the dashboard; this fragment stays in the back stack.
     */
    private fun openContextPicker() {
        Intent(requireActivity(), BorrowerContextPickerActivity::class.java).let {
            startActivity(it)
        }
    }

    /**
     * Rebuilds every card view from scratch on each delivery of items.
     */
    private fun showTasks(items: MutableList<CardModel>) {
        binding.dashboardList.removeAllViews()
        // An empty list leaves the container empty and skips the spacer.
        if (items.isNotEmpty()) {
            // Make sure the list ends with a spacer.
            if (items.last() !is CardModel.Spacer) {
                // This changes the list held by the view model; the last-item check keeps a second
                // delivery of the same list from gaining a second spacer.
                items.add(CardModel.Spacer(space = 8.0))
            }
            items.forEach { item ->
                var model = resolveItem(item, items)
                // A document marked replacingRejectedDoc gets no view; every other model is drawn
                // and styled by the activity.
                if (model !is CardModel.Document || !model.replacingRejectedDoc) {
                    val view = borrowerDashboardViewHandler.createView(model)
                    binding.dashboardList.addView(view)
                    (requireActivity() as BorrowerDashboardActivity).styleItem(
                        view,
                        model
                    )
                    if (model is CardModel.Document) {
                        // The cast assumes the factory returns a DashboardDocCard for every
                        // Document; the card then follows submitStatus until the view is
                        // destroyed.
                        model.submitStatus.observe(
                            viewLifecycleOwner,
                            (view as DashboardDocCard).cardObserver
                        )
                        // The flag is reset on the model just drawn, so that model is drawn again
                        // on the next rebuild.
                        model.replacingRejectedDoc = false
                    }
                }

                if (model is CardModel.TaskCard) {
                    // Auto-opens the disclosure assignment whose guid matches the activity's
                    // openDisclosure.
                    if (model.guidType == "DisclosureAssignment") {
                        val assignment = model.assignment
                        if (assignment != null && assignment.guid == (requireActivity() as BorrowerDashboardActivity).openDisclosure) {
                            (requireActivity() as BorrowerDashboardActivity).openDisclosure = ""
                            (requireActivity() as BorrowerDashboardActivity).onBorrowerDashboardItemClicked(
                                model
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Non-documents pass through unchanged. A non-empty drafts value only gates the search; the
     * match is made in items, not in drafts.
     */
    fun resolveItem(
        borrowerDashboardItem: CardModel,
        items: List<CardModel>
    ): CardModel {
        var item: CardModel = borrowerDashboardItem
        if (borrowerDashboardItem !is CardModel.Document) {
            return item
        }
        val dbl = viewModel.drafts.value
        if (!dbl.isNullOrEmpty()) {
            // Example: with a rejected "Paystub" and a draft "Paystub" in items, handling the
            // rejected card returns a copy of the draft. A draft with an empty title never
            // matches.
            val first = items.firstOrNull {
                it is CardModel.Document
                        && it.isDraft
                        && !it.title.isNullOrEmpty()
                        && it.title == borrowerDashboardItem.title
            }
            if (first != null) {
                // The copy is taken before the list entry is flagged, then the flag is set on the
                // entry at the draft's index.
                item = (first as CardModel.Document).copy()
                (items[items.indexOf(first)] as CardModel.Document).replacingRejectedDoc = true
            }
        }
        return item
    }

    /**
     * Maps an action type to the request code used to start the next screen: for example "esign"
     * gives 8 and "accept" gives 6. Any other type, including "scan", gives -1.
     */
    private fun getRequestCode(actionOption: ActionOption): Int {
        when (actionOption.type) {
            "view" -> return 5
            "print" -> return 7
            "esign" -> return 8
            "accept" -> return 6
            "upload" -> return 1
            "upload_disclosure_doc" -> return 9
            "custom_form_request" -> return 10
        }
        return -1
    }

    /**
     * Types not listed do nothing. The upload and scan branches all pass a folder with an empty
     * name tied to the activity's borrower context guid, or an empty guid when there is no
     * context.
     */
    override fun onActionSelected(assignment: Assignment, actionOption: ActionOption) {
        when (actionOption.type) {
            "esign" -> {
                // The loading dialog is dismissed on both the success and the error path.
                val dialog =
                    LoadingDialog.showLoadingRes(requireContext(), R.string.disclosures_loading_esign)
                addViewModelDisposable(
                    assignmentsProvider.fetchRedirect(assignment)
                        .subscribe(
                            { redirectResponse ->
                                this@BorrowerDashboardCompletedTasksFragment.openAssignmentDocument(
                                    dialog,
                                    actionOption,
                                    assignment,
                                    redirectResponse
                                )
                            }, { error ->
                                dialog.dismiss()
                                // The dialog is dismissed before the error is reported, so it
                                // never stays over the error.
                                handleLoadError(error)
                            }
                        )
                )
            }

            "view", "accept", "print" -> addViewModelDisposable(
                assignmentsProvider.fetchRedirect(assignment)
                    .subscribe({ redirectResponse ->
                        this@BorrowerDashboardCompletedTasksFragment.openPdfDocument(
                            actionOption, assignment, redirectResponse
                        )
                    }, this::handleLoadError
                    )
            )

            "contact" -> {
                val contactRef: AssignmentContact? = assignment.assignee
                // With no contact ID or an invalid one, the sheet is built from the assignee
                // itself; with no assignee at all nothing opens.
                if (contactRef?.contactID == null || !isContactRefValid(contactRef.contactID)) {
                    if (contactRef != null) {
                        ContactBottomSheet.newInstance(contactRef)
                            .show(this.childFragmentManager, "ContactBottomSheet")
                    }
                } else {
                    // A valid contact ID lets the sheet be built from the ID alone.
                    ContactBottomSheet.newInstance(contactRef.contactID)
                        .show(this.childFragmentManager, "ContactBottomSheet")
                }
            }

            "upload_disclosure_doc" -> uploadDoc(
                assignment,
                Folder(name = "", loanId = LoanReference(
                    LoanEntityType.LOAN,
                    (requireActivity() as BorrowerDashboardActivity).borrowerContext?.guid ?: ""
                ))
            )

            "upload" -> uploadDoc(
                assignment,
                Folder(name = "", loanId = LoanReference(
                    LoanEntityType.LOAN,
                    (requireActivity() as BorrowerDashboardActivity).borrowerContext?.guid ?: ""
                ))
            )

            "scan_disclosure_doc" -> scanDoc(
                assignment,
                folder = Folder(name = "", loanId = LoanReference(
                    LoanEntityType.LOAN,
                    (requireActivity() as BorrowerDashboardActivity).borrowerContext?.guid ?: ""
                ))
            )

            "scan" -> scanDoc(
                assignment,
                folder = Folder(name = "", loanId = LoanReference(
                    LoanEntityType.LOAN,
                    (requireActivity() as BorrowerDashboardActivity).borrowerContext?.guid ?: ""
                ))
            )
        }
    }

    /**
     * The Boolean is ignored: tasks reload without revalidating the context and without turning on
     * the spinner.
     */
    override fun onRefreshRequested(b: Boolean) {
        refreshFromModel()
    }

    /**
     * Checks are made in order: two-factor first, then whether the action is allowed on mobile,
     * then urlType chooses the screen. A null redirectResponse throws at the !! below.
     */
    private fun openAssignmentDocument(
        dialog: LoadingDialog,
        actionOption: ActionOption,
        assignment: Assignment,
        redirectResponse: AssignmentRedirectResponse?
    ) {
        dialog.dismiss()
        if (!redirectResponse!!.isTwoFactorNeeded) {
            if (!redirectResponse.isAllowOnMobile) {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.unable_to_complete_on_mobile)
                    .setMessage(R.string.unable_to_complete_on_mobile_message)
                    .setPositiveButton(R.string.basic_ok, null)
                    .setCancelable(false)
                    .show()
                return
            } else if (redirectResponse.urlType.equals("pdf") || redirectResponse.urlType.equals("view")) {
                val urlExtra = redirectResponse.url
                val pdfIntent = Intent(context, PdfViewerActivity::class.java)
                pdfIntent.putExtra("URL_EXTRA", urlExtra)
                pdfIntent.putExtra("URL_DIRECT", true)
                pdfIntent.putExtra("ALLOW_SHARE", true)
                pdfIntent.putExtra("ACCEPT_EXTRA", false)
                startActivityForResult(pdfIntent, getRequestCode(actionOption))
                return
            } else if (redirectResponse.urlType.equals("docmagic")) {
                // Opens in an external browser, so no result comes back to this fragment.
                requireActivity().openLink(Link(linkUrl = redirectResponse.url, forExternalBrowser = true), false)
                return
            } else { //eSign, etc
                // Every other urlType opens EsignActivity with the assignment label as its title.
                val docMagicUrl = redirectResponse.url
                val esignIntent = Intent(requireContext(), EsignActivity::class.java)
                esignIntent.putExtra("esign_url", docMagicUrl)
                esignIntent.putExtra("title", assignment.label)
                startActivityForResult(esignIntent, getRequestCode(actionOption))
                return
            }
        }
        // The two-factor screen gets the assignment, the action and origin 103, under request code
        // 11, a value getRequestCode never returns.
        val intent = Intent(requireContext(), TwoFactorAuthDialog::class.java).apply {
            putExtra(
                "assignment",
                assignment
            )
            putExtra("actionOption", actionOption)
            putExtra("origin", 103)
        }
        startActivityForResult(
            intent,
            11
        )
        return
    }

    /**
     * Unlike openAssignmentDocument, this skips the allowed-on-mobile check and shows no loading
     * dialog.
     */
    private fun openPdfDocument(
        actionOption: ActionOption,
        assignment: Assignment,
        redirectResponse: AssignmentRedirectResponse?
    ) {
        if (redirectResponse!!.isTwoFactorNeeded) {
            Intent(requireContext(), TwoFactorAuthDialog::class.java).apply {
                putExtra(
                    "assignment",
                    assignment
                )
                putExtra("actionOption", actionOption)
                putExtra("origin", 103)
            }.let {
                startActivityForResult(it, 11)
            }
        } else {
            val urlExtra = redirectResponse.url
            Intent(requireContext(), PdfViewerActivity::class.java).run {
                putExtra("URL_EXTRA", urlExtra)
                putExtra("URL_DIRECT", true)
                // Accepting hides sharing and asks the viewer for acceptance; view and print allow
                // sharing. Codes come out as 5 for view, 6 for accept and 7 for print.
                if (actionOption.type == "accept") {
                    putExtra("ALLOW_SHARE", false)
                    putExtra("ACCEPT_EXTRA", true)
                } else {
                    putExtra("ALLOW_SHARE", true)
                    putExtra("ACCEPT_EXTRA", false)
                }
                startActivityForResult(this, getRequestCode(actionOption))
            }
        }
    }

    /**
     * Public entry that reloads tasks through the view model; results return through the
     * dashboardItems observer.
     */
    fun refreshFromModel() {
        viewModel.loadDashboardLoanTasks()
    }

    /** A failed assignment request is reported like the screen's other errors. */
    private fun handleLoadError(error: Throwable) = reportError(error)
}
