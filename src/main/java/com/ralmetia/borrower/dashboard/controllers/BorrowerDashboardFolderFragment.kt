/*
 * Shows one folder of the borrower dashboard as a vertical list of cards and routes the user's
 * actions on its assignments. onViewCreated registers observers and starts context validation; a
 * non-null context from the view model triggers loadDashboardFolder, whose dashboardItems result
 * bindItems renders, while a null context blocks the screen with a dialog to pick a context again.
 * Card actions arrive through onActionSelected, which fetches a redirect and then opens a PDF
 * viewer, an e-sign screen, a browser link or a two-factor dialog. The host must be a
 * BorrowerDashboardActivity, since several methods cast to it.
 */
package com.ralmetia.borrower.dashboard.controllers

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.loan.ActionOption
import app.loan.AssignmentRedirectResponse as ActionResponse
import app.loan.Assignment
import app.loan.Folder
import app.loan.LoanReference
import app.loan.LoanEntityType as ReferenceType
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity
import com.ralmetia.borrower.dashboard.views.DashboardDocCard
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.core.R
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import app.loan.mapping2.BorrowerDashboardViewFactory as BorrowerDashboardViewHandler
import app.loan.mapping2.BorrowerDashboardViewModel
import databinding.FragmentBorrowerDashboardFolderBinding
import app.di.AppInjector as AppComponent
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.contacts3.isContactRefValid
import app.contacts3.Link
import cards.CardModel as BorrowerDashboardItem
import app.loans.AssignmentRepository as AssignmentsProvider
import app.borrower.cardState
import app.borrower.contact
import app.borrower.fetchRedirect
import app.borrower.isChanged
import app.borrower.isHidden
import app.borrower.title
import app.borrower.BorrowerContext
import app.json2.SwipeRefreshUtils
import app.json2.hide
import app.json2.openLink
import app.ui2.LoadingDialog
import app.ui2.SnackbarHelper

/**
 * Receives the actions chosen in a DisclosureAssignmentBottomSheet through onActionSelected.
 */
class BorrowerDashboardFolderFragment : DocHandlerFragment(), DisclosureAssignmentBottomSheet.RequestHandler {
    /**
     * Filled by appComponent.inject(this) in inject; onActionSelected uses it to fetch redirects,
     * so it must be set before any action arrives.
     */
    @Inject
    lateinit var assignmentsProvider: AssignmentsProvider

    /**
     * Created in onViewCreated from the host activity; bindItems uses it to build each item's
     * view, so no items can be bound before onViewCreated has run.
     */
    lateinit var borrowerDashboardViewHandler: BorrowerDashboardViewHandler

    private lateinit var binding : FragmentBorrowerDashboardFolderBinding

    /**
     * Scoped to this fragment through viewModels(), so its LiveData and drafts outlive
     * configuration changes but not the fragment itself.
     */
    val viewModel: BorrowerDashboardViewModel by viewModels()

    override fun inject(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = FragmentBorrowerDashboardFolderBinding.inflate(
                layoutInflater,
                container,
                false)
        return binding.root
    }

    /**
     * Starts a context validation on each resume unless the spinner is already refreshing;
     * isRefreshing serves as the guard against starting a second validation while one is running.
     */
    override fun onResume() {
        super.onResume()
        // handle the case where we didn't actually kick off a refresh yet
        if (!binding.swipeContainer.isRefreshing) {
            binding.swipeContainer.isRefreshing = true
            viewModel.validateContext()
        }

        // Clears the toolbar title and hides the shared bottom bar while a folder is shown; the
        // cast throws if the host is a different activity.
        val activityasBorrowerDashboardActivity = (activity as BorrowerDashboardActivity)
        activityasBorrowerDashboardActivity.setToolbarTitle("")
        activityasBorrowerDashboardActivity.findViewById<View>(R.id.bottom_bar_include).hide()
    }
    // region UI State

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // set up swipe-to-refresh
        SwipeRefreshUtils.applyStyle(binding.swipeContainer)
        // Pull to refresh only revalidates the context; the folder load itself follows from the
        // context observer.
        binding.swipeContainer.setOnRefreshListener {
            refreshAssignments()
        }

        // The folder id comes from the arguments under "guid"; when it is absent the activity
        // receives an empty string while the view model receives null.
        val folderGuid = arguments?.getString("guid")
            (context as BorrowerDashboardActivity).folderGuid = folderGuid ?: ""
        viewModel.selectedFolder = folderGuid
        borrowerDashboardViewHandler = BorrowerDashboardViewHandler(requireActivity() as BorrowerDashboardActivity)

        // Fires with each validation result: a non-null context leads to loadDashboardFolder, null
        // to the blocking error dialog.
        viewModel.context.observe(viewLifecycleOwner) {
            // show a snackbar letting user know their context has loaded
            showLoanViewedSnackbar(view, it)
        }

        // onItemsUpdated asserts the list is non-null, so the view model must not post null here.
        viewModel.dashboardItems.observe(viewLifecycleOwner) {
            onItemsUpdated(it)
        }

        // when set, leave the folder after a short delay; otherwise re-enable the item actions
        viewModel.isLoading.observe(viewLifecycleOwner) {
            onToolbarChatState(it)
        }

        // if the swipeContainer gets stuck on loading (i.e. because it was enabled but never refreshed or just because)
        // manually kick off the first refresh here.
        if (!binding.swipeContainer.isRefreshing) {
            binding.swipeContainer.isRefreshing = true

            // The first validation passes the context read from the activity's intent; later
            // validations use the no-argument form.
            viewModel.validateContext((requireActivity() as BorrowerDashboardActivity).readBorrowerContextFromIntent())
        }

    }

    private fun refreshAssignments() {
        viewModel.validateContext()
    }

    private fun showLoanViewedSnackbar(view: View, context: BorrowerContext?) {
        if (context != null) {
            // only show if we just changed the loan with a snackbar
            if (viewModel.loanContextChanged) {
                // The flag is reset before showing, so the snackbar appears once per context
                // change even though every later validation also reaches this branch.
                viewModel.loanContextChanged = false
                val contextName = context.title

                // Example: a LOAN context titled T gives "Viewing loan for T"; any other context
                // type gives "Viewing T".
                val contextTypeString = if (context.contextType == BorrowerContext.ContextType.LOAN) "Viewing loan for " else "Viewing "
                val message = contextTypeString+ contextName
                val snack = SnackbarHelper.makeSnackbar(view,
                    message)
                
                // The X action dismisses the snackbar early; otherwise it stays for 5000 ms.
                snack.setAction("X") {
                    snack.dismiss()
                }.setDuration(5000)
                        .show()
            }
            // Loads the folder for every valid context, whether or not the snackbar was shown.
            refreshViewModel()
        } else {
            // show a dialog explaining the error and prompting them to pick a context again

            binding.swipeContainer.isRefreshing = false
            // Not cancelable, so the only way out is the button that opens
            // BorrowerContextPickerActivity; returning from it triggers onResume, which validates
            // again.
            val builder = AlertDialog.Builder(requireContext())
            builder.setTitle(getString(R.string.context_validation_failed_title))
                    .setMessage(getString(R.string.context_validation_failed_subject))
                    .setPositiveButton(getString(R.string.context_validation_failed_action))
                    { _, _ ->
                        startActivity(Intent(requireActivity(), BorrowerContextPickerActivity::class.java))
                    }
                    .setCancelable(false)
                    .show()
        }
    }
    fun refreshViewModel() {
        viewModel.loadDashboardFolder()
    }

    private fun onItemsUpdated(list: MutableList<BorrowerDashboardItem>?) {
        // Stopping the spinner also lets the next onResume start a new validation.
        binding.swipeContainer.isRefreshing = false
        bindItems(list!!)
    }

    /**
     * When isLoading is true the chat icon is restored and the screen is left 2000 ms later; when
     * false only the item actions are re-enabled, since isFinalRefresh false leaves the submit
     * button to the drafts observer.
     */
    private fun onToolbarChatState(isLoading: Boolean) {
        // re-enable the chat icon, then go back after a short delay
        if (isLoading) {
            // Runs in lifecycleScope, so the pending back navigation is cancelled if the fragment
            // is destroyed during the delay.
            lifecycleScope.launch {
                val icon = requireActivity().requireViewById<ImageView>(R.id.toolbar_chat)
                if (icon.visibility == View.VISIBLE) {
                    icon.isClickable = true
                    icon.alpha = 1f
                }

                delay(2000)

                requireActivity().onBackPressed()
            }
        } else {
            setActionsEnabled(true, false)
        }
    }

    /**
     * Rebuilds the whole list on every dashboardItems emission: clears change marks, passes the
     * folder header title to the activity, wires the submit button, then adds one view per visible
     * item.
     */
    private fun bindItems(items: MutableList<BorrowerDashboardItem>) {
        // Clears change marks so that only documents resolveItem finds as drafts during this bind
        // are marked changed.
        for (item in items) {
            if (item is BorrowerDashboardItem.Document) {
                item.isChanged = false
            }
        }

        // Only the first FolderHeaderFragment supplies the activity's sharedTitle; with none,
        // sharedTitle keeps its earlier value.
        var titleFragment: BorrowerDashboardItem? = null
        for (item in items) {
            if (item is BorrowerDashboardItem.FolderHeaderFragment) {
                titleFragment = item
                break
            }
        }

        val parentActivity = requireActivity() as BorrowerDashboardActivity

        (titleFragment as? BorrowerDashboardItem.FolderHeaderFragment)?.let { parentActivity.sharedTitle = it.title }

        // set up submit button

        // enable button only if there are dirty docs
        viewModel.drafts.observe(
                viewLifecycleOwner
        ) { drafts ->
            (requireActivity() as BorrowerDashboardActivity).pendingChangesCount = drafts.size
            binding.submitButton.elevation = 0f
            // Example: three drafts enable the button with submit_multiple formatted with 3 and
            // set pendingChangesCount to 3; zero drafts disable it with the plain submit text.
            if (!drafts.isEmpty()) {
                binding.submitButton.isEnabled = true
                binding.submitButton.text = getString(R.string.submit_multiple, drafts.size)
            } else {
                binding.submitButton.isEnabled = false
                binding.submitButton.text = getString(R.string.submit)
            }
        }

        // submit the pending drafts
        binding.submitButton.setOnClickListener {
            // Every action is disabled while drafts are sent; they are re-enabled by the isLoading
            // observer once it reports false.
            setActionsEnabled(false)

            viewModel.submitDrafts()
        }

        // Views are rebuilt from scratch, so no view state carries over from the previous bind.
        binding.borrowerDashboardList.removeAllViews()

        // An empty list leaves the container empty, with no spacer added.
        if (!items.isEmpty()) {
            // add a spacing view at the end
            if (items[items.size - 1] !is BorrowerDashboardItem.Spacer) {
                items.add(BorrowerDashboardItem.Spacer(8.0))
            }

            for (_item in items) {
                // resolveItem may replace a document with a copy of its draft.
                val item = resolveItem(_item, items)

                val isDoc = (item is BorrowerDashboardItem.Document)
                //make sure it's not hidden
                if (isDoc && (item as BorrowerDashboardItem.Document).isHidden) {
                    continue
                }

                val view = borrowerDashboardViewHandler.createView(item)
                binding.borrowerDashboardList.addView(view)

                // apply styling
                (requireActivity() as BorrowerDashboardActivity).styleItem(
                    view,
                    item)

                // if dashboard card, bind the card observer to the livedata
                if (isDoc) {
                    (item as BorrowerDashboardItem.Document).cardState.observe(viewLifecycleOwner, (view as DashboardDocCard).cardObserver)
                    // Clears the change mark on the bound item once its card observes cardState.
                    item.isChanged = false
                }
            }
        }
    }

    /**
     * Only while the view model holds drafts, a document is swapped for a copy of the first draft
     * document in items with the same non-empty guid, and that draft entry in the list is marked
     * changed. Every other item, and any document without such a draft, is returned as is.
     * Example: a document with guid g and a draft entry with guid g in items yields a copy of that
     * draft.
     */
    fun resolveItem(
        borrowerDashboardItem: BorrowerDashboardItem,
        items: List<BorrowerDashboardItem>
    ): BorrowerDashboardItem {
        if (borrowerDashboardItem is BorrowerDashboardItem.Document) {
            val drafts = viewModel.drafts.value
            if (drafts != null && !drafts.isEmpty()) {
                val item = items.firstOrNull {
                    it is BorrowerDashboardItem.Document
                            && it.isDraft
                            && !it.guid.isNullOrEmpty()
                            && it.guid == borrowerDashboardItem.guid
                }

                if (item != null) {
                    // show a copy of the draft in place of the item
                    val itemCopy = (item as BorrowerDashboardItem.Document).copy()
                    // indicate there is a change (visual)
                    (items[items.indexOf(item)] as BorrowerDashboardItem.Document).isChanged = true
                    return itemCopy
                }
            }
        }

        return borrowerDashboardItem
    }

    /**
     * Dispatches on the action type string; any type not listed here, such as custom_form_request,
     * does nothing.
     */
    override fun onActionSelected(assignment: Assignment, actionOption: ActionOption) {
        when (actionOption.type) {
            "scan",
            "scan_disclosure_doc" -> {
                // Scans and uploads are filed under a folder that references the current loan.
                scanDoc(assignment, folder = createLoanFolder())
            }
            "upload",
            "upload_disclosure_doc" -> {
                uploadDoc(assignment, createLoanFolder())
            }
            "view",
            "accept",
            "print" -> {
                // The redirect is fetched asynchronously; the subscription is registered through
                // addDisposable, and failures go to handleLoadError.
                val disposable = assignmentsProvider.fetchRedirect(assignment)
                        .subscribe(
                                { m -> openAssignmentDocument(this, actionOption, assignment, m) },
                                { error -> handleLoadError(error) }
                        )
                addDisposable(disposable)
            }
            "esign" -> {
                // The loading dialog is dismissed on both paths: in handleEsignResult on success
                // and in the error callback on failure.
                val loadingDialog = LoadingDialog
                        .show(requireContext(), R.string.disclosures_loading_esign)

                val disposable = assignmentsProvider.fetchRedirect(assignment)
                        .subscribe(
                                { m -> handleEsignResult(loadingDialog, this, actionOption, assignment, m) },
                                { error -> loadingDialog.dismiss(); handleLoadError(error) }
                        )
                addDisposable(disposable)
            }
            "contact" -> {
                // if the given assignment has a contact guid, use that. Otherwise, use the passed contact
                if (assignment.contact?.contactID != null
                        && isContactRefValid(assignment.contact?.contactID)) {
                    ContactBottomSheet.newInstance(
                            assignment.contact!!.contactID)
                            .show(childFragmentManager, "ContactBottomSheet")
                } else if (assignment.contact != null) {
                    ContactBottomSheet.forContact(
                            assignment.contact!!)
                            .show(childFragmentManager, "ContactBottomSheet")
                }
            }
        }
    }

    // folder that files the document under the current loan
    private fun createLoanFolder(): Folder {            
        val context = ReferenceType.LOAN;
        val borrowerContext = (requireActivity() as BorrowerDashboardActivity).borrowerContext
        // Without a borrower context the loan reference gets an empty guid.
        val loanReference = LoanReference(context, borrowerContext?.guid ?: "")
        return Folder(name = "", loanId = loanReference)
    }

    private fun openAssignmentDocument(fragment: BorrowerDashboardFolderFragment,
                                       actionOption: ActionOption,
                                       assignment: Assignment, m: ActionResponse) {
        // Only the accept action turns sharing off and asks the viewer for acceptance; view and
        // print open a shareable document. The result returns under actionRequestCode, for example
        // 6 for accept.
        if (!m.twoFactorNeeded) {
            val url = m.url
            val i = Intent(requireContext(), PdfViewerActivity::class.java)
            i.putExtra("URL_EXTRA", url)
            i.putExtra("URL_DIRECT", true)

            if (actionOption.type == "accept") {
                i.putExtra("ALLOW_SHARE", false)
                i.putExtra("ACCEPT_EXTRA", true)
            } else {
                i.putExtra("ALLOW_SHARE", true)
                i.putExtra("ACCEPT_EXTRA", false)
            }

            fragment.startActivityForResult(i, fragment.actionRequestCode(actionOption))
        } else {
            // show the tfa dialog
            val twoFactorIntent = Intent(requireContext(), TwoFactorAuthDialog::class.java)
            twoFactorIntent.putExtra("assignment", assignment)
            twoFactorIntent.putExtra("actionOption", actionOption)
            // The two-factor dialog receives the assignment and action and returns under request
            // code 11, the same as in handleEsignResult.
            twoFactorIntent.putExtra("origin", 103)
            fragment.startActivityForResult(twoFactorIntent, 11)
        }
    }

    /**
     * Decides how to open an e-sign redirect: two-factor first, then whether mobile completion is
     * allowed, then by urlType.
     */
    private fun handleEsignResult(loadingDialog: LoadingDialog,
                                  fragment: BorrowerDashboardFolderFragment,
                                  actionOption: ActionOption,
                                  assignment: Assignment,
                                  m: ActionResponse
    ) {
        loadingDialog.dismiss()

        if (!m.twoFactorNeeded) {
            if (m.allowOnMobile) {
                val esignUrl = m.url
                // docmagic opens in an external browser, pdf and view open in the shareable PDF
                // viewer, and any other type opens in EsignActivity with the assignment's title.
                when (m.urlType) {
                    "docmagic" -> fragment.requireActivity().openLink(Link(linkUrl = esignUrl, forExternalBrowser = true), false)
                    "pdf",
                    "view" -> {
                        val i = Intent(fragment.context, PdfViewerActivity::class.java)
                        i.putExtra("URL_EXTRA", esignUrl)
                        i.putExtra("URL_DIRECT", true)
                        i.putExtra("ALLOW_SHARE", true)
                        i.putExtra("ACCEPT_EXTRA", false)
                        fragment.startActivityForResult(i, fragment.actionRequestCode(actionOption))
                    }
                    else -> {
                        val i = Intent(fragment.requireContext(), EsignActivity::class.java)
                        i.putExtra("esign_url", esignUrl)
                        i.putExtra("title", assignment.title)
                        fragment.startActivityForResult(i, fragment.actionRequestCode(actionOption))
                    }
                }
            } else {
                // When mobile completion is not allowed, only an informational dialog is shown and
                // nothing is opened.
                val builder = AlertDialog.Builder(fragment.requireContext())
                builder.setTitle(R.string.unable_to_complete_on_mobile)
                        .setMessage(R.string.unable_to_complete_on_mobile_message)
                        .setPositiveButton(R.string.basic_ok, null)
                        .setCancelable(false)
                        .show()
            }
        } else {
            // show the tfa dialog
            val twoFactorIntent = Intent(fragment.requireContext(), TwoFactorAuthDialog::class.java)
            twoFactorIntent.putExtra("assignment", assignment)
            twoFactorIntent.putExtra("actionOption", actionOption)
            twoFactorIntent.putExtra("origin", 103)
            fragment.startActivityForResult(twoFactorIntent, 11)
        }
    }
    // endregion

    // region Actions
    private fun actionRequestCode(actionOption: ActionOption): Int {
        // Maps each action type to the request code its started activity returns with; esign gives
        // 8, and types not listed, such as scan, give -1.
        return when (actionOption.type) {
            "view" -> 5
            "accept" -> 6
            "print" -> 7
            "esign" -> 8
            "upload_disclosure_doc" -> 9
            "custom_form_request" -> 10
            "upload" -> 1
            else -> -1
        }
    }

    /**
     * Reloads the folder directly, without revalidating the context.
     */
    fun onRefreshNeeded(force: Boolean) {
        refreshViewModel()
    }

    /**
     * With isFinalRefresh false the submit button is left alone, keeping the state the drafts
     * observer gave it. Disabled controls drop to alpha 0.25.
     */
    fun setActionsEnabled(enable: Boolean, isFinalRefresh: Boolean = true) {
        if (isFinalRefresh) {
            binding.submitButton.isEnabled = enable
        }

        val icon = requireActivity().requireViewById<ImageView>(R.id.toolbar_chat)
        // A hidden chat icon is left unchanged.
        if (icon.visibility == View.VISIBLE) {
            icon?.isClickable = enable
            icon?.alpha = if (enable) 1f else 0.25f
        }

        binding.borrowerDashboardList.children.forEach { child ->
            // if this is a standard card, set enabledState to enable
            if (child is DashboardDocCard) {
                child.setEnabledState(enable)
            }
            // views holding a small button are toggled as a whole
            if ((child.findViewById<View>(R.id.small_button_text)) != null) {
                child.isClickable = enable
                child.alpha = if (enable) 1f else 0.25f
            }
        }
    }

    /** A failed assignment request is reported like the screen's other errors. */
    private fun handleLoadError(error: Throwable) = reportError(error)
}
