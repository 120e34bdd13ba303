/*
 * Runs the borrower dashboard screen. It checks the borrower context read from the host activity's
 * intent, loads dashboard cards through the view model it shares with that activity, and redraws
 * them into a container of views. The `context` observer either confirms the context and asks for
 * items, or blocks the screen with a dialog. The `dashboardItems` observer stops the spinner and
 * redraws the list. Card actions picked in the disclosure bottom sheet either fetch an assignment
 * redirect and open a viewer, e-sign or two-factor screen for a result, or start an upload or scan
 * into a folder for the current loan.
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
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitSingleOrNull
import com.google.android.material.snackbar.Snackbar
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity
import com.ralmetia.borrower.dashboard.views.DashboardDocCard
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import com.ralmetia.loans.client.app.R
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import app.loans.AssignmentRepository
import app.loans.RedirectingImageLoader
import app.contacts4.ProfileRepository
import app.ui.binding2.BorrowerDashboardBinding
import app.loan.mapping2.BorrowerDashboardViewFactory
import app.loan.mapping2.BorrowerDashboardViewModel
import app.ui2.LoadingDialog
import app.ui2.SnackbarHelper
import app.contacts3.Link
import app.contacts3.ContactRef
import app.contacts3.isContactRefValid
import app.borrower.BorrowerContext
import app.loan.Assignment
import app.loan.ActionOption
import app.loan.AssignmentRedirectResponse
import app.loan.Folder
import app.loan.LoanEntityType
import app.loan.LoanReference
import app.di.AppInjector
import app.json2.openLink
import app.json2.initComplianceFooter
import app.json2.show
import app.json2.hide
import app.json2.SwipeRefreshUtils
import cards.CardModel

/**
 * The host activity must be a BorrowerDashboardActivity, because several methods cast
 * `requireActivity()` or `activity` to it. The RequestHandler interface is what routes
 * bottom-sheet choices into onActionSelected.
 */
class BorrowerDashboardMainFragment : DocHandlerFragment(),
    DisclosureAssignmentBottomSheet.RequestHandler {
    /**
     * Set in onCreateView. onResume, onViewCreated and renderAssignments all read it, and reading
     * it before that throws.
     */
    private lateinit var binding: BorrowerDashboardBinding
    /**
     * Scoped to the activity, so the context, the items and the `loanContextChanged` flag outlive
     * this fragment's view.
     */
    private val viewModel : BorrowerDashboardViewModel by activityViewModels()

    /**
     * The three injected fields are filled by inject(), and onViewCreated needs `profileProvider`
     * and `picassoUtils` to be set by then.
     */
    @Inject
    lateinit var assignmentsProvider: AssignmentRepository
    @Inject
    lateinit var profileProvider: ProfileRepository
    @Inject
    lateinit var picassoUtils: RedirectingImageLoader
    /**
     * Not injected. onViewCreated builds it, and renderAssignments relies on it existing before
     * the first items arrive.
     */
    lateinit var borrowerDashboardViewHandler: BorrowerDashboardViewFactory


    override fun inject(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    /**
     * Does not touch the spinner. The result comes back through the `dashboardItems` observer,
     * which calls renderAssignments.
     */
    fun reloadAssignments() {
        viewModel.loadDashboardMain()
    }

    /**
     * Dispatches on the action's type string. Types with no branch here fall through the `when`
     * and do nothing.
     */
    override fun onActionSelected(assignment: Assignment, actionOption: ActionOption) {
        when (actionOption.type) {
            "accept" -> {
                // Accept, view and print share one path: fetch the redirect, then let
                // handleActionResult choose the screen. Failures go to reportError.
                addViewModelDisposable(assignmentsProvider.fetchAssignmentDetails(assignment)
                    .subscribe({ response ->
                        handleActionResult(actionOption, assignment, response)
                    }, this::reportError))

            }
            "upload" -> {
                // When the activity has no borrower context, the guid falls back to an empty
                // string. The folder then points at a loan with that id.
                val loanGuid = (requireActivity() as BorrowerDashboardActivity).borrowerContext?.guid ?: ""
                val loanReference = LoanReference(LoanEntityType.LOAN, loanGuid)
                // The folder name is left empty, so only the loan reference identifies where the
                // upload goes.
                val folder = Folder(name = "", loanId = loanReference)
                uploadDoc(assignment, folder)
            }
            "upload_disclosure_doc" -> {
                // Builds the same folder as the "upload" branch and takes the same upload path.
                val loanGuid = (requireActivity() as BorrowerDashboardActivity).borrowerContext?.guid ?: ""
                val loanReference = LoanReference(LoanEntityType.LOAN, loanGuid)
                val folder = Folder(name = "", loanId = loanReference)
                uploadDoc(assignment, folder)
            }
            "view" -> {
                addViewModelDisposable(assignmentsProvider.fetchAssignmentDetails(assignment)
                    .subscribe({ response ->
                        handleActionResult(actionOption, assignment, response)
                    }, this::reportError))
            }
            "print" -> {
                addViewModelDisposable(assignmentsProvider.fetchAssignmentDetails(assignment)
                    .subscribe({ response ->
                        handleActionResult(actionOption, assignment, response)
                    }, this::reportError))
            }
            "scan" -> {
                // The scan types go through startUpload, which calls scanDoc rather than
                // uploadDoc.
                val loanGuid = (requireActivity() as BorrowerDashboardActivity).borrowerContext?.guid ?: ""
                val loanReference = LoanReference(LoanEntityType.LOAN, loanGuid)
                val folder = Folder(name = "", loanId = loanReference)
                startUpload(assignment, folder = folder)
            }
            "scan_disclosure_doc" -> {
                val loanGuid = (requireActivity() as BorrowerDashboardActivity).borrowerContext?.guid ?: ""
                val loanReference = LoanReference(LoanEntityType.LOAN, loanGuid)
                val folder = Folder(name = "", loanId = loanReference)
                startUpload(assignment, folder = folder)
            }
            "esign" -> {
                // This dialog is dismissed in handleEsignResult on success. The error path
                // dismisses it and calls reportError.
                val dialog = LoadingDialog.showLoadingRes(requireContext(), R.string.disclosures_loading_esign)
                // The loading dialog stays open until one of the two callbacks runs.
                addViewModelDisposable(assignmentsProvider.fetchAssignmentDetails(assignment)
                    .subscribe({ response ->
                        handleEsignResult(dialog, actionOption, assignment, response)
                    }, { error ->
                        dialog.dismiss()
                        reportError(error)
                    }))
            }
            "contact" -> {
                // An assignment with no assignee shows no sheet at all.
                assignment.assignee?.let {
                    val contactId: ContactRef? = it.contactID
                    // A valid contact reference is preferred. Otherwise the whole assignee object
                    // is handed to the sheet.
                    if (contactId != null && isContactRefValid(contactId)) {
                        ContactBottomSheet
                            .newInstance(contactId)
                            .show(childFragmentManager, "ContactBottomSheet")
                    } else {
                        ContactBottomSheet
                            .newInstance(it)
                            .show(childFragmentManager, "ContactBottomSheet")
                    }
                }
            }
        }
    }

    /**
     * The `visible` argument is ignored. Any change reloads the items, and renderAssignments then
     * reads the bar's visibility again to show or hide the footer extras.
     */
    fun onBottomBarVisibilityChanged(visible: Boolean) {
        reloadAssignments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with attachToRoot false, because the fragment manager adds the returned root to
        // the container.
        binding = BorrowerDashboardBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The refresh flag doubles as an in-flight guard: a load already running is not started
        // twice. The `dashboardItems` observer or the failed-context branch clears it.
        if (!binding.swipeContainer.isRefreshing) {
            binding.swipeContainer.isRefreshing = true
            viewModel.loadDashboardMain()
        }
        // The title is set and the docked bottom bar shown on every resume. renderAssignments
        // decides the footer from that bar's visibility.
        val activity = activity as BorrowerDashboardActivity
        val title = activity.getString(R.string.my_loan_title)
        activity.setToolbarTitle(title)
        val dockedBottomBar = activity.findViewById<View>(R.id.bottom_bar_include)
        dockedBottomBar.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SwipeRefreshUtils.applyStyle(binding.swipeContainer)
        // A pull-to-refresh reloads the items without checking the borrower context again.
        binding.swipeContainer.setOnRefreshListener {
            viewModel.loadDashboardMain()
        }

        // Needs the host activity to build card views, so it must be created before the
        // `dashboardItems` observer can fire.
        borrowerDashboardViewHandler = BorrowerDashboardViewFactory(requireActivity() as BorrowerDashboardActivity)
        // A null context means the check failed. Any other value confirms it and triggers a
        // reload.
        viewModel.context.observe(viewLifecycleOwner) { context ->
            if (context != null) {
                if (viewModel.loanContextChanged) {
                    // The flag is reset at once, so the snackbar appears once per change and not
                    // again when the observer replays the same value.
                    viewModel.loanContextChanged = false
                    val contextType = context.contextType
                    val title = context.title
                    // For example, a LOAN context titled "Refinance" gives "Viewing loan for
                    // Refinance", and any other type gives "Viewing Refinance".
                    val contextNotification = (if (contextType == BorrowerContext.ContextType.LOAN) "Viewing loan for " else "Viewing ") + title
                    val snackbar = SnackbarHelper.makeSnackbar(view, contextNotification)
                    // The "X" action closes the snackbar before its 5000 ms duration runs out.
                    snackbar.setAction("X") { snackbar.dismiss() }
                        .setDuration(5000)
                        .show()
                }
                reloadAssignments()
            } else {
                // No load will follow this branch, so the spinner is stopped here. The dialog
                // cannot be cancelled, which leaves the context picker as the only way on.
                binding.swipeContainer.isRefreshing = false
                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle(getString(R.string.context_validation_failed_title))
                builder.setMessage(getString(R.string.context_validation_failed_subject))
                builder.setPositiveButton(getString(R.string.context_validation_failed_action)) { _, _ ->
                    startActivity(Intent(requireActivity(), BorrowerContextPickerActivity::class.java))
                }
                builder.setCancelable(false)
                builder.show()
            }
        }
        lifecycleScope.launch {
            // Runs in the fragment's lifecycleScope. `forceRefresh = false` lets the repository
            // answer from what it already holds, and a null profile skips the compliance footer.
            profileProvider.getCurrentProfile(forceRefresh = false).awaitSingleOrNull()?.let {
                val activity = requireActivity() as BorrowerDashboardActivity
                activity.initComplianceFooter(
                        loInfo = it,
                        picassoUtils = picassoUtils,
                        logUtils = logUtils)
            }
        }
        // Every emission clears the spinner and rebuilds the whole list.
        viewModel.dashboardItems.observe(viewLifecycleOwner) { items ->
            binding.swipeContainer.isRefreshing = false
            renderAssignments(items)
        }

        // Initial loading
        if (!binding.swipeContainer.isRefreshing) {
            // The first load starts with the context check, not with the items. The items are only
            // requested once the `context` observer gets a non-null value.
            binding.swipeContainer.isRefreshing = true

            viewModel.validateContext((requireActivity() as BorrowerDashboardActivity).readBorrowerContextFromIntent())
        }
    }

    /**
     * The passed list is changed in place, because a trailing spacer is appended to it.
     */
    private fun renderAssignments(assignments: MutableList<CardModel>) {
        // Old views are removed first, so each call draws the list from scratch.
        binding.borrowerDashboardList.removeAllViews()

        if (assignments.isNotEmpty()) {
            // At the very end of list add a spacer
            val lastOrNull = assignments.last()
            // For example, [Document, Header] becomes [Document, Header, Spacer(8.0)] and gives
            // three views. A list that already ends in a Spacer gets no second one.
            if (lastOrNull !is CardModel.Spacer) {
                assignments.add(CardModel.Spacer(space = 8.0))
            }
            for (assignmentModel in assignments) {
                val assignmentView = borrowerDashboardViewHandler.createView(assignmentModel)
                binding.borrowerDashboardList.addView(assignmentView)

                val activity = requireActivity() as BorrowerDashboardActivity
                // Styling is applied to the view just added for this item.
                activity.styleItem(
                    assignmentView,
                    assignmentModel
                )
                // For Document models, the factory must return a DashboardDocCard, or the cast
                // throws. The card's observer follows submitStatus for as long as the view
                // lifecycle lasts.
                if (assignmentModel is CardModel.Document) {
                    assignmentModel.submitStatus
                        .observe(viewLifecycleOwner, (assignmentView as DashboardDocCard).cardObserver)
                }
            }
        }
        // requireViewById throws if the activity has no bottom bar. The footer extras are shown
        // only while that bar is visible.
        val dockedBottomBar = requireActivity().requireViewById<View>(R.id.bottom_bar_include)
        val visible = (dockedBottomBar.visibility == View.VISIBLE)
        if (visible) {
            // Bottom bar
            binding.footerExtras.root.show()
        } else {
            // Footer
            binding.footerExtras.root.hide()
        }
    }

    /**
     * Without two-factor, opens the PDF viewer on the redirect URL. "accept" turns off sharing and
     * sets the accept flag, while view and print allow sharing. With two-factor, opens
     * TwoFactorAuthDialog with the assignment, the action and origin 103, under request code 11.
     */
    private fun handleActionResult(actionOption: ActionOption, assignment: Assignment, response : AssignmentRedirectResponse) {
        if (!response.twoFactorNeeded) {
            val url = response.url
            val intent = Intent(requireContext(), PdfViewerActivity::class.java)
            intent.putExtra("URL_EXTRA", url)
            intent.putExtra("URL_DIRECT", true)
            if (actionOption.type == "accept") {
                intent.putExtra("ALLOW_SHARE", false)
                intent.putExtra("ACCEPT_EXTRA",  true)
            } else {
                intent.putExtra("ALLOW_SHARE", true)
                intent.putExtra("ACCEPT_EXTRA", false)
            }
            // The request code is the action's code from getActionRequestCode: view 5, accept 6,
            // print 7.
            startActivityForResult(intent, getActionRequestCode(actionOption))
        } else {
            val intent = Intent(requireContext(), TwoFactorAuthDialog::class.java)
            intent.putExtra("assignment", assignment)
            intent.putExtra("actionOption", actionOption)
            intent.putExtra("origin", 103)
            startActivityForResult(intent, 11)
        }
    }

    private fun handleEsignResult(
        dialog: LoadingDialog,
        actionOption: ActionOption,
        assignment: Assignment,
        result: AssignmentRedirectResponse
    ) {
        // The loading dialog opened in the "esign" branch is closed first, so every outcome below
        // runs without it.
        dialog.dismiss()
        if (!result.twoFactorNeeded) {
            // When mobile completion is not allowed, an information dialog with only an OK button
            // is shown instead.
            if (result.allowOnMobile) {
                // A urlType of "docmagic" opens in the external browser. "pdf" and "view" open the
                // shareable PDF viewer. Any other value opens EsignActivity, with the assignment
                // label as its title.
                when(result.urlType) {
                    "docmagic" -> {
                        requireActivity().openLink(Link(forExternalBrowser = true,linkUrl = result.url), false)
                    }
                    "pdf","view" -> {
                        val url = result.url
                        val intent = Intent(context, PdfViewerActivity::class.java)
                        intent.putExtra("URL_EXTRA", url)
                        intent.putExtra("URL_DIRECT", true)
                        intent.putExtra("ALLOW_SHARE", true)
                        intent.putExtra("ACCEPT_EXTRA", false)
                        // The "esign" action maps to request code 8.
                        startActivityForResult(intent, getActionRequestCode(actionOption))
                    }
                    else -> {
                        val intent = Intent(requireContext(), EsignActivity::class.java)
                        intent.putExtra("esign_url", result.url)
                        intent.putExtra("title", assignment.label)
                        startActivityForResult(intent, getActionRequestCode(actionOption))
                    }
                }
            } else {
                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle(R.string.unable_to_complete_on_mobile)
                builder.setMessage(R.string.unable_to_complete_on_mobile_message)
                builder.setPositiveButton(R.string.basic_ok, null)
                builder.setCancelable(false)
                builder.show()
            }
        } else {
            // Same two-factor handoff as in handleActionResult: origin 103, request code 11.
            val intent = Intent(requireContext(), TwoFactorAuthDialog::class.java)
            intent.putExtra("assignment", assignment)
            intent.putExtra("actionOption", actionOption)
            intent.putExtra("origin", 103)
            startActivityForResult(intent, 11)
        }
    }

    /**
     * Maps an action type to the request code used when launching a screen for a result. Types not
     * listed, such as "scan" or "contact", give -1.
     */
    private fun getActionRequestCode(actionOption: ActionOption): Int {
        return when (actionOption.type) {
            "esign" -> 8
            "print" -> 7
            "upload" -> 1
            "view" -> 5
            "accept" -> 6
            "upload_disclosure_doc" -> 9
            "custom_form_request" -> 10
            else -> -1
        }
    }

    /** Scans a document for [assignment] into [folder] (the scan path of the task's actions). */
    private fun startUpload(assignment: Assignment, folder: Folder) = scanDoc(assignment, folder = folder)
}
