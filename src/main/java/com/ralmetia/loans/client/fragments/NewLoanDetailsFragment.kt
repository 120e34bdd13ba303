/*
 * Shows one of four lists in a pull-to-refresh list: a loan's details, its progress, its requested
 * documents, or the documents in a folder. It also carries out the action a borrower picks on an
 * assignment. create() packs the options into arguments, onCreate copies them into fields and the
 * view model, and onViewCreated sets up the list, the observers and the toolbar. Every load goes
 * through reload(), which picks one view-model query from the mode flags. docsLiveData then fills
 * the adapter, adds a compliance footer and sets the toolbar. When the "loan_context" feature is
 * on, resume and pull-to-refresh first read a borrower context from the activity intent and
 * validate it, and the result either reloads or sends the user to a context picker.
 */
package com.ralmetia.loans.client.fragments

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.IdRes
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.contacts3.isContactRefValid as isValidContact

import app.loans.AssignmentRepository
import app.loans.RedirectingImageLoader

import app.contacts4.ProfileProvider

import com.ralmetia.GlobalApplication
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.core.dialogs.ConfirmationDialog
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.activities.NewMyLoanActivity
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import com.ralmetia.loans.client.resources.R
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.scanner.controllers.DocTypeChooser
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog

import app.di.AppInjector as AppComponent

import app.ui2.LoadingDialog
import app.ui2.SnackbarHelper

import app.json2.applyColorScheme as applyRefreshColors
import app.json2.isNetworkAvailable as isOnline
import app.json2.hide as makeGone
import app.json2.show as makeVisible
import app.json2.networkErrorMessage as offlineMessage
import app.json2.openLinkInBrowser
import app.json2.showShortToast as showMessage
import app.json2.applyIoMaybe as withSchedulers

import app.adapters.LoanDetailAdapter
import app.adapters.NewLoanDetailsViewModel

import app.loan.LoanReference as AbstractLoanID
import app.loan.ActionOption
import app.loan.Assignment
import app.loan.LoanDetailItem
import app.loan.LoanEntityType as LoanIdType

import app.borrower.BorrowerContext

import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject

/**
 * Also handles the disclosure assignment sheet's requests, which arrive through onActionSelected.
 */
class NewLoanDetailsFragment :
    DocHandlerFragment(),
    DisclosureAssignmentBottomSheet.RequestHandler {

    /**
     * The injected fields are filled when inject() hands this fragment to the app component.
     * Because they are lateinit, reading them before that throws.
     */
    @Inject
    lateinit var loProfileProvider: ProfileProvider

    /**
     * Used only to build the compliance footer appended to the list.
     */
    @Inject
    lateinit var picassoUtils: RedirectingImageLoader

    /**
     * Fetches the link details for an assignment before the e-sign, accept, view and print actions
     * open anything.
     */
    @Inject
    lateinit var assignmentsProvider: AssignmentRepository

    @Inject
    lateinit var app: GlobalApplication

    /**
     * Created in onViewCreated. Because it is lateinit, any code that touches it before the view
     * exists throws.
     */
    lateinit var newLoanDetailsAdapter: LoanDetailAdapter

    /**
     * The guids are read from arguments in onCreate and copied into the view model there. These
     * fields are not read again afterwards, except folderGuid, which the toolbar logic uses.
     */
    private var appUserGuid: String? = null
    private var loanGuid: String? = null
    private var loanAppGuid: String? = null
    var folderGuid: String? = null

    /**
     * This is the folder title shown in the toolbar.
     */
    var folderName: String? = null

    /**
     * True if we need to include a progress report.
     */
    private var loadProgress: Boolean = false

    /**
     * True if the requested documents are shown.
     */
    private var requestedDocs: Boolean = false

    /**
     * True if the documents of a folder are shown.
     */
    private var folderDocs: Boolean = false
    /**
     * Defaults to true, matching the default used when the argument is read, so a missing key
     * shows the bottom nav.
     */
    private var showBottomNav: Boolean = true
    /**
     * Loads the same folder query as folderDocs. The toolbar, however, always shows the folder
     * menu, and the compliance footer is not suppressed.
     */
    private var showJustFolder = false

    /**
     * Set when the borrower context changed, so a snackbar is shown once the new context is loaded.
     */
    private var pendingLoanSnackbar = false
    private var refreshNeeded = true

    /**
     * The last context emitted by the view model, or a default one until then. Its guid is
     * compared with the intent's guid to decide whether a context switch is needed.
     */
    private var borrowerContext: BorrowerContext = BorrowerContext()

    /**
     * Scoped to this fragment, so it survives view recreation and keeps the ids set in onCreate.
     */
    val viewModel: NewLoanDetailsViewModel by viewModels()

    /**
     * Values are nullable only by type; findViewCached never stores a miss.
     */
    private val viewCache = mutableMapOf<Int, View?>()
    /**
     * Lookups are memoised per id. A miss (null) is not stored, so ids that are absent before the
     * view exists are retried on later calls. The cache is cleared when a new view is created.
     */
    fun findViewCached(@IdRes id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            // Looks up in the fragment's current root view. Before onCreateView returns, or after
            // the view is destroyed, this yields null and nothing is cached.
            view = this@NewLoanDetailsFragment.view?.findViewById(id)
            view?.let {
                viewCache.put(id, it)
            }
        }

        return view
    }

    /**
     * Starts the spinner and asks the view model to refresh the stored loans and loan apps. The
     * spinner is stopped later by the docsLiveData observer or by a failed context check. The cast
     * is unguarded, so this needs a created view.
     */
    private fun refreshAssignments() {
        refreshNeeded = false
        (findViewCached(R.id.swipe_container) as SwipeRefreshLayout).isRefreshing = true
        viewModel.updateStoredLoansAndLoanApps()
    }

    override fun inject(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    /**
     * Forwards the id and the items to the view model. The list changes on screen only when
     * docsLiveData next emits.
     */
    fun updateAssignments(id: String, list: List<LoanDetailItem>) {
        viewModel.insertDocsAfter(id, list)
    }

    /**
     * Picks exactly one query, in fixed precedence: progress, then requested docs, then folder
     * docs, then loan details. For example, loadProgress=true with folderDocs=true loads only the
     * progress.
     */
    fun reload() {

        // This check is guarded because reload() is public and can run when no view exists, and
        // the cast would fail on a null view.
        if (findViewCached(R.id.swipe_container) != null) {
            (findViewCached(R.id.swipe_container) as SwipeRefreshLayout).isRefreshing = true
        }
        if (loadProgress) {
            viewModel.getLoanProgress()
        } else if (requestedDocs) {
            viewModel.getRequestedDocs()
        } else if (folderDocs || showJustFolder) {
            viewModel.getDocsInFolder()
        } else {
            viewModel.getLoanDetails()
        }
    }

    /**
     * Maps an action to the request code used for its activity result.
     */
    private fun requestCodeFor(actionOption: ActionOption) = when (actionOption.type) {
        "accept" -> 6
        "custom_form_request" -> 10
        "upload" -> 1
        "view" -> 5
        "esign" -> 8
        "print" -> 7
        "upload_disclosure_doc" -> 9
        else -> -1
    }

    /**
     * Deletion runs only after the user confirms. The view model's folderRemoved event then closes
     * this screen.
     */
    fun confirmDeleteFolder() {
        ConfirmationDialog.show(
            childFragmentManager,
            R.string.delete_folder_confirmation,
            confirmation = R.string.delete,
        ) {
            // If the fragment has detached by the time the user confirms, the context is null and
            // nothing happens. When the device is offline, a toast is shown instead of deleting.
            context?.let { c ->
                if (!c.isOnline()) {
                    c.showMessage(c.offlineMessage())
                } else {
                    viewModel.removeDocFolder()
                }
            }
        }
    }

    /**
     * Forwards the id to the view model. The result reaches the list through docsLiveData.
     */
    fun deleteDocument(id: String) {
        viewModel.removeDocsById(id)
    }

    /**
     * The chooser is pre-filled with the current name, or an empty string when none is known. The
     * chosen name goes to the view model, and the renamedFolderName observer then stores it and
     * reloads.
     */
    fun renameFolder() {
        DocTypeChooser.show(childFragmentManager, folderName ?: "", true) { name: String, _, _ ->
            viewModel.renameDocFolder(name)
        }
    }

    /**
     * Reloads whatever the value of changed.
     */
    fun onDocumentsChanged(changed: Boolean) {
        reload()
    }

    /**
     * The guids are copied into the view model here, before any view exists. They come from
     * create(), which puts them in arguments, so a recreated fragment reads them back as well.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The super call must come first, since the injected fields may be set up there.
        super.onCreate(savedInstanceState)
        arguments?.let {
            appUserGuid = it.getString("appUserGuid")
            loanGuid = it.getString("loanGuid")
            loanAppGuid = it.getString("loanAppGuid")
            folderGuid = it.getString("folderGuid")
            folderName = it.getString("folderName")
            loadProgress = it.getBoolean("loadProgress")
            requestedDocs = it.getBoolean("requestedDocs")
            folderDocs = it.getBoolean("folderDocs")
            // Uses true when the key is absent, matching the field's default.
            showBottomNav = it.getBoolean("showBottomNav", true)
            showJustFolder = it.getBoolean("showJustFolder")
        }
        // These are set before onViewCreated's first reload(), so that query targets the right
        // loan. A later borrower context emission may overwrite loanId and loanAppId.
        viewModel.borrowerId = appUserGuid
        viewModel.loanAppId = loanAppGuid
        viewModel.loanId = loanGuid
        viewModel.folderId = folderGuid
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Passes attachToRoot=false because the fragment manager attaches the returned view to the
        // container.
        return inflater.inflate(R.layout.new_loan_details_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning from the context picker or any other screen re-reads
        // the intent's context and refreshes the list.
        checkLoanContext()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cleared because views cached from a previous view hierarchy would point at detached
        // views.
        viewCache.clear()

        // Both this lookup and the next are served from the cache after the first one.
        val swipeLayout = findViewCached(R.id.swipe_container) as SwipeRefreshLayout
        swipeLayout.applyRefreshColors()

        (findViewCached(R.id.swipe_container) as SwipeRefreshLayout).setOnRefreshListener {
            // Pull-to-refresh goes through the same context check as resume, not straight to
            // reload().
            checkLoanContext()
        }

        // Toggles the bottom nav that belongs to the host activity. If the activity has no such
        // view, nothing happens.
        if (showBottomNav) {
            activity?.findViewById<FrameLayout>(R.id.bottom_nav)?.makeVisible()
        } else {
            activity?.findViewById<FrameLayout>(R.id.bottom_nav)?.makeGone()
        }

        val context = requireContext()

        // The adapter is told whether the watermark feature is enabled.
        newLoanDetailsAdapter =
            LoanDetailAdapter(
                context,
                userPermissions.isFeatureEnabled(
                    "sn_watermark_enabled",
                ),
            )

        // A vertical list in normal, top-to-bottom order.
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        layoutManager.reverseLayout = false

        val recyclerView: RecyclerView =
            findViewCached(R.id.progressRecycler) as RecyclerView
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = newLoanDetailsAdapter

        // When the context is valid, the list reloads. When it is invalid, the spinner stops and a
        // non-cancelable dialog offers only one way out: opening the context picker.
        viewModel.contextValid.observe(
            viewLifecycleOwner,
        ) { valid ->
            if (valid) {
                reload()
            } else {
                (findViewCached(R.id.swipe_container) as SwipeRefreshLayout).isRefreshing = false
                AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.context_validation_failed_title))
                    .setMessage(getString(R.string.context_validation_failed_subject))
                    .setPositiveButton(getString(R.string.context_validation_failed_action)) { _, _ ->
                        startActivity(Intent(requireActivity(), BorrowerContextPickerActivity::class.java))
                    }
                    .setCancelable(false)
                    .show()
            }
        }

        // With loan_context on, each context emission reloads the list. With it off, the list
        // loads once here, and resume and refresh also call reload() directly.
        if (userPermissions.isFeatureEnabled("loan_context")) {
            viewModel
                .currentBorrowerContext
                .observe(
                    viewLifecycleOwner,
                ) { newContext ->
                    borrowerContext = newContext
                    // LOAN sets loanId and clears loanAppId, and LOAN_APP does the reverse. Any
                    // other type leaves both ids as they were.
                    when (newContext.contextType) {
                        BorrowerContext.ContextType.LOAN -> {
                            viewModel.loanId = newContext.guid
                            viewModel.loanAppId = null
                        }
                        BorrowerContext.ContextType.LOAN_APP -> {
                            viewModel.loanAppId = newContext.guid
                            viewModel.loanId = null
                        }
                        else -> {}
                    }
                    // pendingLoanSnackbar is cleared only by showContextSnackbar. If the guid or
                    // title check fails, it stays set for later emissions.
                    if (pendingLoanSnackbar) {
                        val contextGuid = newContext.guid
                        // Reads the same intent extra that applyBorrowerContextFromIntent used to
                        // request the switch.
                        val loanId = requireActivity().intent.extras?.get("borrower_context") as AbstractLoanID
                        if (contextGuid != loanId.guid) {
                            if (!newContext.title.isNullOrBlank()) {
                                showContextSnackbar()
                            }
                        }
                    }
                    reload()
                }
        } else {
            reload()
        }

        // Every emission replaces all items and rebinds the whole list, then fetches the profile
        // again for the footer.
        viewModel.docsLiveData.observe(
            viewLifecycleOwner,
        ) { list ->
            (findViewCached(R.id.swipe_container) as SwipeRefreshLayout).isRefreshing = false
            newLoanDetailsAdapter.setItems(list)
            newLoanDetailsAdapter.notifyDataSetChanged()
            // The footer is appended only when no footer is already present and folderDocs is
            // false. This keeps at most one footer, and it still adds one in showJustFolder mode.
            loProfileProvider.getCurrentProfile(false).withSchedulers().subscribe(
                { profile ->
                    val hasNoProfile = newLoanDetailsAdapter.getItems().none { it is LoanDetailItem.LoanDetailComplianceFooter }
                    if (hasNoProfile && !folderDocs) {
                        val adapter = newLoanDetailsAdapter
                        adapter.setItems(adapter.getItems() + LoanDetailItem.LoanDetailComplianceFooter(profile, picassoUtils, logUtils))
                        newLoanDetailsAdapter.notifyDataSetChanged()
                    }
                },
                { reportError(it) },
            )
            // The toolbar follows a fixed precedence: showJustFolder, then progress, then folder
            // docs, then a blank title. Each branch casts the activity to NewMyLoanActivity, so
            // the host must be that activity.
            if (showJustFolder) {
                (activity as NewMyLoanActivity).setupToolbar(folderName ?: "", true)
            } else if (loadProgress) {
                (activity as NewMyLoanActivity).setupToolbar(getString(R.string.loan_progress), false, isProgress = true)
            } else if (folderDocs) {
                // For example, a folder with a null guid shows its name but no menu.
                val guid = folderGuid
                // Folders whose guid starts with "other" get no folder menu.
                val showFolderMenu = folderDocs && guid != null && !guid.startsWith("other")
                (activity as NewMyLoanActivity).setupToolbar(folderName ?: "", showFolderMenu)
            } else {
                (activity as NewMyLoanActivity).setupToolbar("", false)
            }
        }

        // Leaves the screen of a folder that has just been deleted.
        viewModel.folderRemoved.observe(
            viewLifecycleOwner,
        ) {
            activity?.onBackPressed()
        }

        // The toolbar title picks up the new folderName on the next docsLiveData emission, which
        // the reload triggers.
        viewModel.renamedFolderName.observe(
            viewLifecycleOwner,
        ) { name: String? ->
            folderName = name
            onDocumentsChanged(true)
        }
    }

    /**
     * With loan_context off, this skips the intent and validation and just reloads.
     */
    private fun checkLoanContext() {
        if (userPermissions.isFeatureEnabled("loan_context")) {
            applyBorrowerContextFromIntent()
        } else {
            reload()
        }
    }

    private fun applyBorrowerContextFromIntent() {
        // The extra is optional. Without it, only validation and refresh run.
        val customObject = activity?.intent?.extras?.get("borrower_context")
        val loanId = customObject as AbstractLoanID?

        refreshNeeded = true

        // If there was a selection result we now have it available and can use it.
        if (loanId != null) {
            // A null guid is sent to the view model as an empty string.
            val loanGuid: String? = loanId.guid

            // Any loan type other than LOAN is treated as a loan application.
            val newContextType =
                if (loanId.loanType == LoanIdType.LOAN) {
                    BorrowerContext.ContextType.LOAN
                } else {
                    BorrowerContext.ContextType.LOAN_APP
                }

            // A switch is requested only when the intent's guid differs from the last emitted
            // context, so repeated resumes with the same context do not request it again.
            if (borrowerContext.guid != loanGuid) {
                // Show a snackbar once the new context is loaded.
                pendingLoanSnackbar = true
                viewModel.updateBorrowerContext(
                    BorrowerContext(
                        contextType = newContextType,
                        guid = loanGuid ?: "",
                    ),
                )
            }
        }
        // This always runs, whether or not a switch was requested. Its result arrives through
        // contextValid, which reloads the list or shows the picker dialog.
        viewModel.checkValidBorrowerContext()
        refreshAssignments()
    }

    /**
     * Clears the pending flag first, so the snackbar is shown at most once for each requested
     * switch.
     */
    private fun showContextSnackbar() {
        pendingLoanSnackbar = false
        val view: FrameLayout = requireActivity().findViewById(R.id.addDocumentRoot)

        // For example, a LOAN context titled "T" shows "Viewing loan for T", and any other context
        // type shows "Viewing T".
        val s: String =
            if (borrowerContext.contextType == BorrowerContext.ContextType.LOAN) {
                "Viewing loan for " + borrowerContext.title
            } else {
                "Viewing " + borrowerContext.title
            }
        // Anchored to the activity's addDocumentRoot view. It stays for 5000 ms unless the X
        // action dismisses it sooner.
        val snackbar = SnackbarHelper.makeSnackbar(view, s)
        val duration: Int = 5000
        snackbar.setAction("X") { snackbar.dismiss() }
            .setDuration(duration).show()
    }

    companion object {
        /**
         * Creates the fragment.
         *
         * @param loadProgress   true if we need to load the loan progress.
         * @param requestedDocs  true if the requested documents are shown.
         * @param folderDocs     true if the documents of a folder are shown.
         * @param showBottomNav  true if we show the bottom nav, false otherwise.
         * @param showJustFolder true if we only want to show a folder.
         */
        fun create(
            appUserGuid: String? = null,
            loanGuid: String? = null,
            loanAppGuid: String? = null,
            folderGuid: String? = null,
            folderName: String? = null,
            loadProgress: Boolean = false,
            requestedDocs: Boolean = false,
            folderDocs: Boolean = false,
            showBottomNav: Boolean = true,
            showJustFolder: Boolean = false,
        ): NewLoanDetailsFragment {
            val fragment = NewLoanDetailsFragment()
            // These keys must match the ones onCreate reads. A mismatched key silently yields
            // null, false, or true for showBottomNav.
            fragment.arguments = Bundle().apply {
                putString("appUserGuid", appUserGuid)
                putString("loanGuid", loanGuid)
                putString("loanAppGuid", loanAppGuid)
                putString("folderGuid", folderGuid)
                putString("folderName", folderName)
                putBoolean("loadProgress", loadProgress)
                putBoolean("requestedDocs", requestedDocs)
                putBoolean("folderDocs", folderDocs)
                putBoolean("showBottomNav", showBottomNav)
                putBoolean("showJustFolder", showJustFolder)
            }

            return fragment
        }
    }

    /**
     * Callback requesting that the chosen action be executed for an assignment.
     *
     * @param assignment the assignment being acted on.
     * @param actionOption the chosen action.
     */
    override fun onActionSelected(
        assignment: Assignment,
        actionOption: ActionOption,
    ) {
        // Both fetch branches report failures through this same handler.
        val onFail = this::reportError
        val r =
            actionOption.type
        // Upload and disclosure-upload types share uploadDoc, and the two scan types share
        // scanDoc. Any unknown type does nothing.
        when (r) {
            "upload", "upload_disclosure_doc" -> uploadDoc(assignment)
            "scan", "scan_disclosure_doc" -> scanDoc(assignment)
            "contact" -> {
                // A valid contact reference opens the sheet from that reference. Otherwise the
                // assignee object itself is used, and with no assignee, nothing opens.
                if (assignment.assignee?.contactID != null && isValidContact(assignment.assignee.contactID)) {
                    ContactBottomSheet.fromReference(assignment.assignee.contactID)
                        .show(childFragmentManager, "ContactBottomSheet")
                } else {
                    if (assignment.assignee != null) {
                        ContactBottomSheet.fromContact(assignment.assignee)
                            .show(childFragmentManager, "ContactBottomSheet")
                    }
                }
            }
            "esign" -> {
                // The reference lets the success and failure callbacks dismiss the dialog created
                // here.
                val dialog = AtomicReference<LoadingDialog?>()
                // The dialog is shown before the fetch starts and is dismissed in both the success
                // and the failure callback.
                dialog.set(LoadingDialog.show(requireContext(), R.string.disclosures_loading_esign))

                val d =
                    assignmentsProvider.fetchAssignmentDetails(
                        assignment,
                    ).subscribe(
                        { link ->
                            dialog.get()!!.dismiss()
                            // When two-factor auth is needed, it is launched with request code 11.
                            // Otherwise the link must be allowed on mobile, or an info dialog
                            // explains that it is not.
                            if (!link.twoFactorNeeded) {
                                if (link.allowOnMobile) {
                                    // "docmagic" opens in a browser, "view" or "pdf" opens the PDF
                                    // viewer with sharing allowed, and anything else opens
                                    // EsignActivity. For example, an esign action whose link has
                                    // urlType "pdf" starts the viewer with request code 8.
                                    when (link.urlType) {
                                        "docmagic" -> {
                                            requireActivity().openLinkInBrowser(
                                                link.url, null,
                                                false,
                                            )
                                        }
                                        "view", "pdf" -> {
                                            val url = link.url
                                            val intent = Intent(context, PdfViewerActivity::class.java)
                                            intent.putExtra("URL_EXTRA", url)
                                            intent.putExtra("URL_DIRECT", true)
                                            intent.putExtra("ALLOW_SHARE", true)
                                            intent.putExtra("ACCEPT_EXTRA", false)
                                            startActivityForResult(intent, requestCodeFor(actionOption))
                                        }
                                        else -> {
                                            val intent = Intent(requireContext(), EsignActivity::class.java)
                                            intent.putExtra("esign_url", link.url)
                                            intent.putExtra("title", assignment.label)
                                            startActivityForResult(intent, requestCodeFor(actionOption))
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
                                val intent = Intent(requireContext(), TwoFactorAuthDialog::class.java)
                                intent.putExtra("assignment", assignment)
                                intent.putExtra("actionOption", actionOption)
                                intent.putExtra("origin", 103)
                                startActivityForResult(intent, 11)
                            }
                        },
                        { e ->
                            dialog.get()!!.dismiss()
                            onFail(e)
                        },
                    )
                // Registers the subscription with addDisposable.
                addDisposable(d)
            }
            "accept", "view", "print" -> {
                // Unlike e-sign, this path shows no loading dialog. The request codes come from
                // requestCodeFor: 6 for accept, 5 for view and 7 for print.
                val d =
                    assignmentsProvider.fetchAssignmentDetails(
                        assignment,
                    ).subscribe(
                        { link ->
                            if (!link.twoFactorNeeded) {
                                val url = link.url
                                val intent = Intent(requireContext(), PdfViewerActivity::class.java)
                                intent.putExtra("URL_EXTRA", url)
                                intent.putExtra("URL_DIRECT", true)
                                // Accept opens the viewer with sharing off and the accept flag on.
                                // View and print get sharing on and the accept flag off.
                                if (actionOption.type == "accept") {
                                    intent.putExtra("ALLOW_SHARE", false)
                                    intent.putExtra("ACCEPT_EXTRA", true)
                                } else {
                                    intent.putExtra("ALLOW_SHARE", true)
                                    intent.putExtra("ACCEPT_EXTRA", false)
                                }
                                startActivityForResult(intent, requestCodeFor(actionOption))
                            } else {
                                val intent = Intent(requireContext(), TwoFactorAuthDialog::class.java)
                                intent.putExtra("assignment", assignment)
                                intent.putExtra("actionOption", actionOption)
                                intent.putExtra("origin", 103)
                                startActivityForResult(intent, 11)
                            }
                        },
                        onFail,
                    )
                addDisposable(d)
            }
            else -> return
        }
    }
}
