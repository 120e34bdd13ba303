/*
 * Shows a borrower's document assignments from the activity-scoped ValvoRioViewModel and carries
 * out the action a user picks on one assignment. onViewCreated wires swipe-to-refresh and three
 * observers: loading drives the refresh spinner, validatedContext either blocks with a dialog that
 * leads to the context picker or sets the host activity's selected loan reference, and
 * itemsSubject rebuilds the list. Document actions first fetch assignment details through
 * AssignmentRepository. The response's two-factor flag, allow-on-mobile flag and URL type then
 * decide whether a PDF viewer, an external browser, an e-sign screen, a two-factor dialog or a
 * blocking alert follows. Several methods cast the host to ValvoRioActivity, so the fragment only
 * works inside that activity.
 */
package com.ralmetia.borrower.valvoRio.controllers

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.contacts3.Link
import app.contacts3.isContactRefValid
import app.valvorio.ValvoRioItemViewFactory
import app.valvorio.ValvoRioViewModel
import app.json2.hide
import app.json2.openLink
import app.json2.applyColorScheme
import app.json2.show
import app.loan.ActionOption
import app.loan.Assignment
import app.loan.AssignmentRedirectResponse
import app.loan.LoanEntityType
import app.loan.LoanReference
import app.borrower.BorrowerContext
import app.loans.AssignmentRepository
import app.di.AppInjector
import app.ui.binding2.ValvoRioMainFragmentBinding
import ui.component.Component
import app.ui2.LoadingDialog
import com.ralmetia.auth.controllers.BorrowerContextPickerActivity
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import com.ralmetia.loans.client.app.R
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog

/**
 * Overrides onActionSelected and onRefreshRequested from
 * DisclosureAssignmentBottomSheet.RequestHandler and inherits uploadDoc, scanDoc, reportError and
 * addViewModelDisposable from DocHandlerFragment.
 */
class ValvoRioMainFragment : DocHandlerFragment(), DisclosureAssignmentBottomSheet.RequestHandler {

    private lateinit var binding: ValvoRioMainFragmentBinding
    /**
     * Not assigned in this class; reading it before it is set throws
     * UninitializedPropertyAccessException, so it must be filled before any view, accept, print or
     * esign action runs.
     */
    lateinit var assignmentsProvider: AssignmentRepository
    lateinit var valvoRioViewHandler: ValvoRioItemViewFactory

    /**
     * The same instance is shared with the host activity and any other fragment that asks for it
     * from that activity.
     */
    private val viewModel: ValvoRioViewModel by activityViewModels()

    override fun inject(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    /**
     * Dispatches on the action's type string; a type not listed here, such as
     * "custom_form_request", does nothing.
     */
    override fun onActionSelected(assignment: Assignment, action: ActionOption) {
        when (action.type) {
            "contact" -> {
                // A valid contact reference opens the sheet by reference; otherwise the sheet is
                // built from the assignee object itself, and with no assignee nothing is shown.
                if (assignment.assignee?.contactID != null &&
                    isContactRefValid(assignment.assignee.contactID)
                ) {
                    ContactBottomSheet.factory
                        .forContactRef(assignment.assignee.contactID)
                        .show(childFragmentManager, "ContactBottomSheet")
                } else if (assignment.assignee != null) {
                    ContactBottomSheet.factory
                        .newInstance(assignment.assignee)
                        .show(childFragmentManager, "ContactBottomSheet")
                }
            }
            "view",
            "accept",
            "print" -> {
                // These three types fetch details with no loading dialog and differ only later, in
                // openDocumentViewer.
                addViewModelDisposable(
                    assignmentsProvider.fetchAssignmentDetails(assignment).subscribe(
                        { openDocumentViewer(action, assignment, it) },
                        ::handleLoadError
                    )
                )
            }

            "esign" -> {
                // The dialog is shown before the fetch starts, and each callback path must dismiss
                // it or it stays on screen.
                val dialog =
                    LoadingDialog.showLoadingRes(requireContext(), R.string.disclosures_loading_esign)
                addViewModelDisposable(
                    assignmentsProvider.fetchAssignmentDetails(assignment).subscribe(
                        { openAssignmentDocument(dialog, action, assignment, it) },
                        { dialog.dismiss(); handleLoadError(it) }
                    )
                )
            }

            "upload_disclosure_doc",
            "upload" -> uploadDoc(assignment)

            "scan_disclosure_doc",
            "scan" -> scanDoc(assignment)
        }
    }

    /**
     * forceRefresh is ignored; this does the same revalidation as a swipe or onResume.
     */
    override fun onRefreshRequested(forceRefresh: Boolean) {
        viewModel.validateContext()
    }

    private fun openDocumentViewer(
        action: ActionOption,
        assignment: Assignment,
        redirectResponse: AssignmentRedirectResponse
    ) {
        // When two-factor is needed, no viewer opens and the two-factor dialog starts instead,
        // with request code 11.
        if (!redirectResponse.twoFactorNeeded) {
            val url = redirectResponse.url
            val intent = Intent(requireContext(), PdfViewerActivity::class.java)
            intent.putExtra("URL_EXTRA", url)
            intent.putExtra("URL_DIRECT", true)
            // Only "accept" blocks sharing and sets ACCEPT_EXTRA; "view" and "print" allow
            // sharing. The request code comes from requestCodeFor, e.g. "accept" gives 6 and
            // "print" gives 7.
            if (action.type == "accept") {
                intent.putExtra("ALLOW_SHARE", false)
                intent.putExtra("ACCEPT_EXTRA", true)
            } else {
                intent.putExtra("ALLOW_SHARE", true)
                intent.putExtra("ACCEPT_EXTRA", false)
            }
            startActivityForResult(intent, requestCodeFor(action))
        } else {
            val intent = Intent(requireContext(), TwoFactorAuthDialog::class.java)
            // Both casts throw ClassCastException if the object does not implement Parcelable.
            intent.putExtra("assignment", assignment as Parcelable)
            intent.putExtra("actionOption", action as Parcelable)
            intent.putExtra("origin", 103)
            startActivityForResult(
                intent,
                11
            )
        }
    }

    private fun openAssignmentDocument(
        dialog: LoadingDialog,
        action: ActionOption,
        assignment: Assignment,
        redirectResponse: AssignmentRedirectResponse
    ) {
        // The loading dialog is dismissed on success before any branch runs; on a load error
        // the error callback dismisses it before handleLoadError runs.
        dialog.dismiss()
        // The checks run in order: two-factor first, then allowOnMobile, then urlType, so the
        // mobile alert can only appear after two-factor is cleared.
        if (!redirectResponse.twoFactorNeeded) {
            if (redirectResponse.allowOnMobile) {
                if (redirectResponse.urlType == "docmagic") {
                    val url = redirectResponse.url
                    // The external-browser path starts no activity for result, so no request code
                    // comes back to this fragment.
                    requireActivity().openLink(
                        Link(
                            linkUrl = url,
                            forExternalBrowser = true
                        ),
                        false
                    )
                } else if (redirectResponse.urlType == "pdf" ||
                    redirectResponse.urlType == "view"
                ) {
                    val url = redirectResponse.url
                    // The "pdf" and "view" URL types open the shared viewer with sharing allowed
                    // even though the action is "esign", so the request code is 8.
                    val intent = Intent(context, PdfViewerActivity::class.java)
                    intent.putExtra("URL_EXTRA", url)
                    intent.putExtra("URL_DIRECT", true)
                    intent.putExtra("ALLOW_SHARE", true)
                    intent.putExtra("ACCEPT_EXTRA", false)
                    startActivityForResult(intent, requestCodeFor(action))
                } else {
                    // Any other urlType falls through to EsignActivity, with the assignment's
                    // label as the screen title.
                    val url = redirectResponse.url
                    val intent = Intent(requireContext(), EsignActivity::class.java)
                    intent.putExtra("esign_url", url)
                    intent.putExtra("title", assignment.label)
                    startActivityForResult(intent, requestCodeFor(action))
                }
            } else {
                // Not cancelable, and the OK button has no listener, so closing the alert only
                // dismisses it and starts nothing.
                val builder = AlertDialog.Builder(requireContext())
                builder.setTitle(R.string.unable_to_complete_on_mobile)
                builder.setMessage(R.string.unable_to_complete_on_mobile_message)
                builder.setPositiveButton(R.string.basic_ok, null)
                builder.setCancelable(false)
                builder.show()
            }
        } else {
            val intent = Intent(requireContext(), TwoFactorAuthDialog::class.java)
            intent.putExtra("assignment", assignment as Parcelable)
            intent.putExtra("actionOption", action as Parcelable)
            intent.putExtra("origin", 103)
            startActivityForResult(
                intent,
                11
            )
        }
    }

    // Request code used when starting an activity for the given action
    private fun requestCodeFor(action: ActionOption): Int = when (action.type) {
        "upload" -> 1
        "accept" -> 6
        "view" -> 5
        "esign" -> 8
        "upload_disclosure_doc" -> 9
        "custom_form_request" -> 10
        "print" -> 7
        else -> -1
    }

    /**
     * Driven by the view model's loading LiveData, so the spinner follows the view model's state
     * and not only the user's swipe.
     */
    private fun setRefreshingState(refreshing: Boolean) {
        binding.swipeContainer.isRefreshing = refreshing
    }

    private fun refreshAssignments() {
        viewModel.validateContext()
    }

    /**
     * A null context means validation failed; the user can only leave the dialog through its
     * single button, which opens the context picker.
     */
    private fun onContextChanged(context: BorrowerContext?) {
        if (context == null) {
            val dialog = AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.context_validation_failed_title))
                .setMessage(getString(R.string.context_validation_failed_subject))
                .setPositiveButton(
                    getString(R.string.context_validation_failed_action),
                    DialogInterface.OnClickListener(::openContextPicker)
                )
                .setCancelable(false)
            dialog.show()
        } else {
            val activity = (this.requireActivity() as ValvoRioActivity)
            // Only a LOAN context maps to LoanEntityType.LOAN; every other context type is treated
            // as a loan application, and both keep the context's guid.
            if (context.contextType == BorrowerContext.ContextType.LOAN) {
                activity.loanDocumentViewModel.selectedItem = (
                    LoanReference(
                        LoanEntityType.LOAN,
                        context.guid
                    )
                )
            } else {
                activity.loanDocumentViewModel.selectedItem = (
                    LoanReference(
                        LoanEntityType.LOAN_APP,
                        context.guid
                    )
                )
            }
        }
    }

    /**
     * The signature matches DialogInterface.OnClickListener so the method reference can be used as
     * the dialog's button listener; both arguments are ignored.
     */
    private fun openContextPicker(
        @Suppress("UNUSED_PARAMETER") dialog: DialogInterface,
        @Suppress("UNUSED_PARAMETER") which: Int
    ) {
        startActivity(Intent(requireActivity(), BorrowerContextPickerActivity::class.java))
    }

    private fun onAssignmentsChanged(it: List<Component>) {
        // toMutableList makes a new list, so appending the spacer in populateList never changes
        // the list held by the LiveData.
        populateList(it.toMutableList())
    }

    private fun populateList(assignments: MutableList<Component>) {
        // The list is rebuilt from scratch on every emission; an empty list leaves it blank but
        // still updates the footer.
        binding.valvoRioList.removeAllViews()

        if (assignments.isNotEmpty()) {
            // At most one trailing spacer is added, e.g. [Card, Card] becomes [Card, Card,
            // Spacer(8.0)], while a list already ending in a spacer stays as it is.
            if (assignments.lastOrNull() !is Component.Spacer) {
                assignments.add(Component.Spacer(8.0))
            }
            for (component in assignments) {
                // Each view is added before it is styled, so styleCard works on a view already
                // attached to the list.
                val view: View = valvoRioViewHandler.createView(component)

                binding.valvoRioList.addView(view)
                (requireActivity() as ValvoRioActivity).let {
                    if (component !is Component.CardSlider) {
                        // Each component's style is applied to its own view; a CardSlider skips
                        // styling altogether.
                        it.styleCard(view, component)
                    }
                }
            }
        }

        // requireViewById throws if the activity has no such view; the footer extras are shown or
        // hidden to match the bottom bar's current visibility.
        val bottomBar = requireActivity().requireViewById<View>(R.id.bottom_bar_include)
        if (bottomBar.isVisible) {
            binding.footerExtras.root.show()
        } else {
            binding.footerExtras.root.hide()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so every method that touches it must run after this one.
        binding = ValvoRioMainFragmentBinding
            .inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Skips revalidation while a refresh is already showing, so returning to the screen during
        // a load does not start a second one.
        if (!binding.swipeContainer.isRefreshing) {
            viewModel.validateContext()
        }
        (requireActivity() as ValvoRioActivity).setToolbarTitle(
            getString(R.string.documents)
        )
    }

    /**
     * The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
     * are added again when it is recreated. LiveData hands its latest value to each new observer.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The factory is built here rather than injected because it needs the host
        // ValvoRioActivity; the casts in this fragment assume that host.
        valvoRioViewHandler = ValvoRioItemViewFactory(
            requireActivity() as ValvoRioActivity
        )
        binding.swipeContainer.applyColorScheme()
        // A swipe only asks the view model to revalidate; the spinner is turned off later by the
        // loading observer.
        binding.swipeContainer.setOnRefreshListener(::refreshAssignments)
        viewModel.loading.observe(viewLifecycleOwner, ::setRefreshingState)
        viewModel.validatedContext.observe(viewLifecycleOwner, ::onContextChanged)
        viewModel.itemsSubject.observe(viewLifecycleOwner, ::onAssignmentsChanged)
    }

    /** A failed assignment request is reported like the screen's other errors. */
    private fun handleLoadError(error: Throwable) = reportError(error)
}
