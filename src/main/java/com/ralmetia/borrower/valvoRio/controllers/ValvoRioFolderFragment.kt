/*
 * Shows one document folder as a stack of card views and turns the actions chosen on those cards
 * into other screens: the PDF viewer, e-sign, uploads, scans, contact sheets or a two-factor
 * prompt. Content comes from a view model shared with the host activity. loadFolder asks it for
 * drafts when the folder_guid argument is "not-sent" and for that folder's items otherwise, and
 * the matching LiveData observer rebuilds the cards and the toolbar title. The same view model's
 * loading and submit-enabled values drive the refresh spinner and the enabled look of each card.
 * Several methods cast the host to ValvoRioActivity, so the fragment only works inside that
 * activity.
 */
package com.ralmetia.borrower.valvoRio.controllers

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import app.contacts3.Link
import app.contacts3.isContactRefValid
import app.borrower.isAllowOnMobile
import app.borrower.isTwoFactorNeeded
import app.borrower.isContactRefValid
import app.valvorio.ValvoRioItemViewFactory
import app.valvorio.ValvoRioViewModel
import app.json2.SwipeRefreshUtils
import app.json2.openLink
import app.loan.ActionOption
import app.loan.Assignment
import app.loan.AssignmentRedirectResponse
import app.loans.AssignmentRepository
import app.di.AppInjector
import app.ui.binding2.ValvoRioFolderBinding
import app.ui2.LoadingDialog
import com.ralmetia.borrower.valvoRio.views.ValvoRioDocCard
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import com.ralmetia.loans.client.resources.R
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import ui.component.Component

class ValvoRioFolderFragment :
    DocHandlerFragment(),
    DisclosureAssignmentBottomSheet.RequestHandler {

    /**
     * Set in onCreateView, and read by onResume, onViewCreated and the render methods, so none of
     * them may run before it.
     */
    private lateinit var binding: ValvoRioFolderBinding

    /**
     * Must be set before onActionSelected handles accept, view, print or esign, since those fetch
     * assignment details through it.
     */
    lateinit var assignmentsProvider: AssignmentRepository
    /**
     * Built in onViewCreated from the host activity, and used by renderDocumentCards to turn each
     * component into a view.
     */
    lateinit var valvoRioViewHandler: ValvoRioItemViewFactory

    /**
     * Scoped to the host activity, so its data outlives this fragment's views and is shared with
     * the activity.
     */
    val valvoRioViewModel: ValvoRioViewModel by activityViewModels()

    override fun inject(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    /**
     * The flag is ignored, so every call reloads the folder.
     */
    fun onReload(reload: Boolean) {
        loadFolder()
    }

    /**
     * accept, view and print fetch the assignment details before anything opens, while upload and
     * scan types go straight to uploadDoc or scanDoc. An action type not listed here does nothing.
     */
    override fun onActionSelected(assignment: Assignment, actionOption: ActionOption) {
        when (actionOption.type) {
            "accept", "view", "print" ->
                addViewModelDisposable(
                    assignmentsProvider.fetchAssignmentDetails(assignment)
                        .subscribe({ handleDocumentResult(actionOption, assignment, it) }, this::handleLoadError)
                )
            "upload", "upload_disclosure_doc" ->
                uploadDoc(assignment)
            "scan", "scan_disclosure_doc" ->
                scanDoc(assignment)
            "contact" -> {
                // A valid contact reference opens the sheet by reference. Otherwise the sheet is
                // built from the assignee object, and nothing opens when there is no assignee.
                if (assignment.assignee?.contactID.isContactRefValid) {
                    val contactRef = assignment.assignee?.contactID
                    if (contactRef != null)
                        ContactBottomSheet.factory.forContactRef(contactRef)
                            .show(childFragmentManager, "ContactBottomSheet")
                } else {
                    assignment.assignee?.let {
                        ContactBottomSheet.factory
                            .newInstance(it)
                            .show(childFragmentManager, "ContactBottomSheet")
                    }
                }
            }
            "esign" -> {
                // The dialog is dismissed in handleEsignResult on success, and before handleLoadError
                // on failure.
                val loadingDialog = LoadingDialog.showLoadingRes(requireContext(), R.string.disclosures_loading_esign)
                addViewModelDisposable(
                    assignmentsProvider.fetchAssignmentDetails(assignment).subscribe({
                        handleEsignResult(loadingDialog, actionOption, assignment, it) }, {
                        loadingDialog.dismiss()
                        handleLoadError(it) })
                )
            }
        }
    }

    /**
     * Without two-factor, opens the PDF viewer on the returned URL. With two-factor, it launches
     * the auth dialog with the assignment and action under request code 11 instead of opening the
     * document.
     */
    private fun handleDocumentResult(actionOption: ActionOption, assignment: Assignment, m: AssignmentRedirectResponse) {
        if (!m.isTwoFactorNeeded) {
            val url = m.url
            val intent = Intent(requireContext(), PdfViewerActivity::class.java)
            intent.putExtra("URL_EXTRA", url)
            intent.putExtra("URL_DIRECT", true)
            // Example: accept sends ALLOW_SHARE=false and ACCEPT_EXTRA=true with request code 6,
            // while print sends true and false with code 7.
            if (actionOption.type == "accept") {
                intent.putExtra("ALLOW_SHARE", false)
                intent.putExtra("ACCEPT_EXTRA", true)
            } else {
                intent.putExtra("ALLOW_SHARE", true)
                intent.putExtra("ACCEPT_EXTRA", false)
            }
            startActivityForResult(
                intent,
                actionRequestCode(actionOption)
            )
        } else {
            val intent = Intent(requireContext(), TwoFactorAuthDialog::class.java)
            intent.putExtra("assignment", assignment)
            intent.putExtra("actionOption", actionOption)
            intent.putExtra("origin", 103)
            startActivityForResult(intent, 11)
        }
    }

    /**
     * Only the esign branch calls this, so every activity started here uses request code 8. The
     * loading dialog is dismissed first so that it closes on every branch.
     */
    private fun handleEsignResult(loadingDialog: LoadingDialog, actionOption: ActionOption, assignment: Assignment, m: AssignmentRedirectResponse) {
        loadingDialog.dismiss()
        if (!m.isTwoFactorNeeded) {
            if (m.isAllowOnMobile) {
                // pdf and view open the shareable PDF viewer. docmagic opens the URL in an
                // external browser and waits for no result. Any other urlType goes to
                // EsignActivity with the assignment label as its title.
                when (m.urlType) {
                    "pdf", "view" -> {
                        val url = m.url
                        val intent = Intent(context, PdfViewerActivity::class.java)
                        intent.putExtra("URL_EXTRA", url)
                        intent.putExtra("URL_DIRECT", true)
                        intent.putExtra("ALLOW_SHARE", true)
                        intent.putExtra("ACCEPT_EXTRA", false)
                        startActivityForResult(intent, actionRequestCode(actionOption))
                    }
                    "docmagic" -> {
                        requireActivity().openLink(
                            Link(linkUrl = m.url, forExternalBrowser = true),
                            false
                        )
                    }
                    else -> {
                        val intent = Intent(requireContext(), EsignActivity::class.java)
                        intent.putExtra("esign_url", m.url)
                        intent.putExtra(
                            "title",
                            assignment.label
                        )
                        startActivityForResult(intent, actionRequestCode(actionOption))
                    }
                }
            } else {
                // Mobile completion is not allowed, so a non-cancelable notice with only an OK
                // button is shown and no screen opens.
                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle(R.string.unable_to_complete_on_mobile)
                builder.setMessage(R.string.unable_to_complete_on_mobile_message)
                builder.setPositiveButton(R.string.basic_ok, null)
                builder.setCancelable(false)
                builder.show()
            }
        } else {
            // Same two-factor launch as in handleDocumentResult, with request code 11.
            val intent = Intent(requireContext(), TwoFactorAuthDialog::class.java)
            intent.putExtra("assignment", assignment)
            intent.putExtra("actionOption", actionOption)
            intent.putExtra("origin", 103)
            startActivityForResult(intent, 11)
        }
    }

    // Maps an action type to the request code used for its activity result.
    private fun actionRequestCode(actionOption: ActionOption): Int {
        // Example: "view" maps to 5, and any type not listed, such as "scan", maps to -1.
        return when (actionOption.type) {
            "accept" -> 6
            "view" -> 5
            "upload" -> 1
            "esign" -> 8
            "upload_disclosure_doc" -> 9
            "custom_form_request" -> 10
            "print" -> 7
            else -> -1
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ValvoRioFolderBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // No reload while a refresh is already running, so returning to the screen mid-load does
        // not start a second request.
        if (!binding.refreshLayout.isRefreshing) {
            loadFolder()
        }

        // The title set here is the bare folder name. The list observers later append the count
        // when items exist.
        val activity = requireActivity() as ValvoRioActivity
        val title = arguments?.getString("folder_name") ?: ""
        activity.setToolbarTitle(title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assigned before the observers below are registered, since they may render cards through
        // it right away.
        valvoRioViewHandler = ValvoRioItemViewFactory(requireActivity() as ValvoRioActivity)

        SwipeRefreshUtils.applyStyle(binding.refreshLayout)
        binding.refreshLayout.setOnRefreshListener { onSwipeRefresh() }

        // Observers are tied to viewLifecycleOwner, so they stop with the view and do not pile up
        // when the view is re-created.
        valvoRioViewModel.loading.observe(viewLifecycleOwner) {
            updateRefreshing(it)
        }

        valvoRioViewModel.submitEnabled.observe(viewLifecycleOwner) {
            onActionsEnabledChanged(it)
        }

        // Only one list is observed: drafts for the not-sent folder and the item list for any
        // other folder. loadFolder uses the same test.
        if (arguments?.getString("folder_guid") == "not-sent") {
            valvoRioViewModel.drafts.observe(viewLifecycleOwner) {
                onNotSentListChanged(it)
            }
        } else {
            valvoRioViewModel.itemsSubject.observe(viewLifecycleOwner) {
                // toMutableList gives the renderer a list it can extend without touching the view
                // model's value.
                onFolderListChanged(it.toMutableList())
            }
        }
    }

    private fun onSwipeRefresh() {
        loadFolder()
    }

    private fun updateRefreshing(refreshing: Boolean) {
        binding.refreshLayout.isRefreshing = refreshing
    }

    private fun onActionsEnabledChanged(enabled: Boolean) {
        setActionsEnabled(enabled)
    }

    private fun onNotSentListChanged(list: List<Component>) {
        val activity = requireActivity() as ValvoRioActivity
        // The test reads draftCount but the number shown is the list size. With draftCount 0 the
        // title is the bare name, otherwise, for example, "name (3)" for three entries.
        var title = if (valvoRioViewModel.draftCount == 0) {
            arguments?.getString("folder_name") ?: ""
        } else {
            "${arguments?.getString("folder_name") ?: ""} (${list.size})"
        }
        activity.setToolbarTitle(title)
        // A copy is rendered, as renderDocumentCards may append a spacer that the drafts must not hold.
        renderDocumentCards(list.toMutableList())
    }

    private fun onFolderListChanged(list: MutableList<Component>) {
        val activity = requireActivity() as ValvoRioActivity
        // Same rule as for drafts, tested on itemCount. A missing folder_name gives an empty name,
        // such as " (2)".
        var title = if (valvoRioViewModel.itemCount == 0) {
            arguments?.getString("folder_name") ?: ""
        } else {
            "${arguments?.getString("folder_name") ?: ""} (${list.size})"
        }
        activity.setToolbarTitle(title)
        renderDocumentCards(list)
    }

    /**
     * Rebuilds the whole list on each call. It removes all views, appends an 8.0 spacer unless the
     * last component already is one, then creates, adds and styles one view per component. An
     * empty list leaves the container empty, with no spacer. The spacer is added to the caller's
     * list.
     */
    private fun renderDocumentCards(list: MutableList<Component>) {
        binding.valvoRioList.removeAllViews()
        if (list.isNotEmpty()) {
            if (list.last() !is Component.Spacer) {
                list.add(Component.Spacer(ROW_SPACING.toDouble()))
            }
            list.forEach {
                val view = valvoRioViewHandler.createView(it)
                binding.valvoRioList.addView(view)
                val activity = requireActivity() as ValvoRioActivity
                // Card style is applied to the view just added.
                if (it !is Component.CardSlider) {
                    activity.styleCard(
                        view,
                        it
                    )
                }
                // A document card button must produce a ValvoRioDocCard, or the cast throws. The
                // card then follows its button's submit status for as long as the view lives.
                if (it is Component.DocumentCardButton) {
                    (view as ValvoRioDocCard).let { card ->
                        it.submitStatus.observe(viewLifecycleOwner, card.cardObserver)
                    }
                }
            }
        }
    }

    fun loadFolder() {
        // A missing folder_guid is passed to getValvoRioItems as null.
        val folderId = arguments?.getString("folder_guid")
        if (folderId == "not-sent") {
            valvoRioViewModel.getDrafts()
        } else {
            valvoRioViewModel.getValvoRioItems(folderId)
        }
    }

    fun setActionsEnabled(enabled: Boolean) {

        // requireViewById throws if the host layout has no toolbar_chat. The icon is changed only
        // while it is visible: when disabled it cannot be clicked and drops to 0.25 alpha.
        val toolbarChat = requireActivity().requireViewById<ImageView>(R.id.toolbar_chat)
        if (toolbarChat.visibility == View.VISIBLE) {
            toolbarChat.isClickable = enabled
            toolbarChat.alpha = if (enabled) 1.0f else 0.25f
        }

        // Only ValvoRioDocCard children take the state. Spacers and other views are left as they
        // are.
        binding.valvoRioList.children.forEach { child ->
            if (child is ValvoRioDocCard) {
                child.applyEnabledState(enabled)
            }
        }
    }

    companion object {

        /**
         * Height of the spacer appended after the last card, converted to Double for
         * Component.Spacer.
         */
        const val ROW_SPACING = 8
    }

    /** A failed assignment request is reported like the screen's other errors. */
    private fun handleLoadError(error: Throwable) = reportError(error)
}
