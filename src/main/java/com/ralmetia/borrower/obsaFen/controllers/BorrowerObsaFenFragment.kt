/*
 * Routes a borrower's chosen action on an assignment to the matching screen. Document actions
 * first fetch a redirect from the injected AssignmentRepository, then open the PDF viewer, an
 * e-sign screen, an embedded link or the two-factor prompt. Upload and scan hand a folder under
 * the borrower's loan to the inherited uploadDoc and scanDoc, and contact opens a contact sheet.
 * Activities are launched with request codes from requestCodeFor, or with 11 for two-factor. The
 * view is a ComposeView that draws DashboardContent inside SNUITheme, and viewModel is shared at
 * activity scope so DashboardNavHost can read it.
 */
package com.ralmetia.borrower.obsaFen.controllers

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import app.loans.AssignmentRepository
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.loans.client.activities.EsignActivity
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import com.ralmetia.loans.client.res.R
import com.ralmetia.pdf.PdfViewerActivity
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog
import app.contacts3.Link
import contacts.isContactRefValid
import app.loan.mapping2.BorrowerDashboardViewModel
import app.di.AppInjector
import app.ui2.LoadingDialog
import links.openLink
import app.borrower.getAssignmentRedirect
import app.borrower.isAllowOnMobile
import app.borrower.isContactRefValid
import app.borrower.isTwoFactorNeeded
import javax.inject.Inject
import app.loan.ActionOption
import app.loan.Assignment
import app.loan.Folder
import app.loan.LoanEntityType
import app.loan.LoanReference
import theme.SNUITheme

/**
 * Acts as the RequestHandler for DisclosureAssignmentBottomSheet, so actions picked there arrive
 * in onActionSelected. Helpers such as uploadDoc, scanDoc, reportError and addViewModelDisposable
 * come from DocHandlerFragment.
 */
class BorrowerObsaFenFragment : DocHandlerFragment(), DisclosureAssignmentBottomSheet.RequestHandler {

    /**
     * Scoped to the host activity through activityViewModels, so fragments of that activity share
     * one instance. It is internal so DashboardNavHost can pass it to the dashboard screens.
     */
    internal val viewModel by activityViewModels<BorrowerDashboardViewModel>()
    /**
     * Filled by inject, so it is usable only after injection has run; onActionSelected reads it
     * for every redirect lookup.
     */
    @Inject lateinit var assignmentsProvider: AssignmentRepository

    override fun inject(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    /**
     * Maps an action type to the request code given to startActivityForResult; for example "esign"
     * gives 8 and "view" gives 5. Any type not listed, such as "scan" or "contact", falls through
     * the when and gets -1.
     */
    private fun requestCodeFor(actionOption: ActionOption): Int {
        when (actionOption.type) {
            "esign" -> return 8
            "print" -> return 7
            "upload" -> return 1
            "upload_disclosure_doc" -> return 9
            "accept" -> return 6
            "view" -> return 5
            "custom_form_request" -> return 10
        }
        return -1
    }

    /**
     * Dispatches on actionOption.type, and a type that matches no branch does nothing. The accept,
     * view, print and esign branches are asynchronous: they wait for the assignment redirect
     * before deciding what to open.
     */
    override fun onActionSelected(assignment: Assignment, actionOption: ActionOption) {
        when (actionOption.type) {
            "accept",
            "view",
            "print" -> {
                // This path shows no loading dialog, and a failed redirect lookup goes straight to
                // handleLoadError.
                addViewModelDisposable(
                    assignmentsProvider.getAssignmentRedirect(assignment).subscribe(
                        { response ->
                            if (!response.isTwoFactorNeeded) {
                                val url = response.url
                                val pdfIntent = Intent(requireContext(), PdfViewerActivity::class.java).apply {
                                    putExtra("URL_EXTRA", url)
                                    putExtra("URL_DIRECT", true)
                                    // Accept opens the document for acceptance with sharing turned
                                    // off, while view and print allow sharing and leave accept
                                    // off. With "print", the result comes back under request code
                                    // 7.
                                    if (actionOption.type == "accept") {
                                        putExtra("ALLOW_SHARE", false)
                                        putExtra("ACCEPT_EXTRA", true)
                                    } else {
                                        putExtra("ALLOW_SHARE", true)
                                        putExtra("ACCEPT_EXTRA", false)
                                    }
                                }
                                startActivityForResult(pdfIntent, requestCodeFor(actionOption))

                            } else {
                                // When the redirect asks for two-factor, TwoFactorAuthDialog
                                // receives the assignment and the chosen action with origin 103.
                                // Its result is expected under request code 11, not a code from
                                // requestCodeFor.
                                val second = Intent(requireContext(), TwoFactorAuthDialog::class.java).apply {
                                    putExtra("assignment", assignment)
                                    putExtra("actionOption", actionOption)
                                    putExtra("origin", 103)
                                }
                                startActivityForResult(
                                    second, 11
                                )
                            }
                        },
                        ::handleLoadError
                    )
                )
            }
            "upload",
            "upload_disclosure_doc" -> {
                // Uploads are filed under a loan reference built from the current borrower
                // context's guid; if borrowerContext is null, the guid falls back to an empty
                // string.
                val parentRef = LoanReference(
                    LoanEntityType.LOAN,
                    viewModel.uiState.value.borrowerContext?.guid ?: ""
                )
                // The folder has an empty label and only carries parentRef.
                val folder = Folder(
                    label      = "",
                    parentRef  = parentRef
                )
                uploadDoc(assignment, folder)
            }
            "scan", "scan_disclosure_doc" -> {
                // Scans use the same loan reference and unlabeled folder as uploads but go to
                // scanDoc.
                val parentRef = LoanReference(
                    LoanEntityType.LOAN,
                    viewModel.uiState.value.borrowerContext?.guid ?: ""
                )
                val folder = Folder(
                    label      = "",
                    parentRef  = parentRef
                )
                scanDoc(assignment, folder = folder)
            }
            "esign" -> {
                // Loading dialog is dismissed first thing in the success callback and in the error
                // callback before handleLoadError.
                val dialog =
                    LoadingDialog.showLoadingRes(
                        requireContext(),
                        R.string.disclosures_loading_esign
                    )
                addViewModelDisposable(
                    assignmentsProvider.getAssignmentRedirect(assignment).subscribe(
                        { response ->
                            dialog.dismiss()
                            // Checks run in order: two-factor first, then whether the assignment
                            // may be completed on mobile, and only then does the URL type pick the
                            // screen.
                            if (!response.isTwoFactorNeeded) {
                                if (response.isAllowOnMobile) {
                                    // A "pdf" or "view" URL opens the PDF viewer with sharing on,
                                    // and "docmagic" opens an embedded link with no result
                                    // expected. Any other type, including an unexpected one, goes
                                    // to EsignActivity.
                                    when (response.urlType) {
                                        "pdf", "view" -> {
                                            val url = response.url
                                            val pdfIntent =
                                                Intent(
                                                    context,
                                                    PdfViewerActivity::class.java
                                                ).apply {
                                                    putExtra(
                                                        "URL_EXTRA",
                                                        url
                                                    )
                                                    putExtra(
                                                        "URL_DIRECT",
                                                        true
                                                    )
                                                    putExtra(
                                                        "ALLOW_SHARE",
                                                        true
                                                    )
                                                    putExtra(
                                                        "ACCEPT_EXTRA",
                                                        false
                                                    )
                                                }
                                            // requestCodeFor sees the "esign" action here, so the
                                            // viewer's result arrives under request code 8, the
                                            // same code EsignActivity uses below.
                                            startActivityForResult(
                                                pdfIntent,
                                                requestCodeFor(actionOption)
                                            )
                                        }
                                        "docmagic" -> {
                                            openLink(
                                                requireActivity(),
                                                Link(url = response.url, isEmbedded = true),
                                                false
                                            )
                                        }
                                        else -> {
                                            val esignIntent =
                                                Intent(requireContext(), EsignActivity::class.java).apply {
                                                    putExtra(
                                                        "esign_url",
                                                        response.url
                                                    )
                                                    // The assignment's label becomes the e-sign screen's
                                                    // title.
                                                    putExtra(
                                                        "title",
                                                        assignment.label
                                                    )
                                                }
                                            startActivityForResult(
                                                esignIntent,
                                                requestCodeFor(actionOption)
                                            )
                                        }
                                    }
                                } else {
                                    // When the assignment is not allowed on mobile, nothing is
                                    // launched. A non-cancelable alert with a single OK button
                                    // explains why, and OK just closes it.
                                    val builder = AlertDialog.Builder(requireContext())
                                    builder.setTitle(R.string.unable_to_complete_on_mobile)
                                    builder.setMessage(R.string.unable_to_complete_on_mobile_message)
                                    builder.setPositiveButton(R.string.basic_ok, null)
                                    builder.setCancelable(false)
                                    builder.show()
                                }
                            } else {
                                // Same two-factor hand-off as in the accept, view and print
                                // branch, with origin 103 and request code 11.
                                val second = Intent(requireContext(), TwoFactorAuthDialog::class.java).apply {
                                    putExtra("assignment", assignment)
                                    putExtra("actionOption", actionOption)
                                    putExtra("origin", 103)
                                }
                                startActivityForResult(
                                    second,
                                    11
                                )
                            }
                        },
                        { error ->
                            dialog.dismiss()
                            handleLoadError(error)
                        })
                )
            }
            "contact" -> {
                // A valid contactId is preferred and opens the sheet by reference; otherwise the
                // whole assignee object is shown. With no assignee at all, no sheet appears.
                if (assignment.assignee?.contactId != null &&
                    assignment.assignee.contactId.isContactRefValid()) {
                    ContactBottomSheet.fromContactRef(assignment.assignee.contactId)
                        .show(this.childFragmentManager, "ContactBottomSheet")
                } else if (assignment.assignee != null) {
                    ContactBottomSheet.fromContact(assignment.assignee)
                        .show(this.childFragmentManager, "ContactBottomSheet")
                }
            }
        }
    }

    fun onLoadingStateChanged(isLoading: Boolean) {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is built in Compose instead of being inflated from a layout, with
        // DashboardContent for this fragment drawn inside SNUITheme.
        return ComposeView(requireContext()).apply {
            setContent {
                SNUITheme(
                    // Called inside a lambda: passed as the lambda itself, a class implementing a composable function type has no invoke(Composer, Int) bridge.
                    content = { DashboardContent(this@BorrowerObsaFenFragment)() }
                )
            }
        }
    }

    /** A failed assignment request is reported like the screen's other errors. */
    private fun handleLoadError(error: Throwable) = reportError(error)
}
