/*
 * A bottom sheet that summarises one custom form request, identified by the GUID in its arguments.
 * On every resume it fetches the request, hides all optional views, and then reveals the borrower
 * and coborrower status, the completed-document button and the open-request button according to
 * the request's flags. The buttons hand their result to a Listener and dismiss the sheet. The
 * Listener is looked up on the activity, then the parent fragment, then the last fragment of the
 * activity's manager. A load error shows an alert and dismisses, and the completion handler also
 * dismisses. newInstance builds the arguments and shows the sheet in one call.
 */
package com.ralmetia.forms.controllers

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.ralmetia.loans.client.s__27013.R.id as ViewIds
import app.di.AppInjector
import app.forms.FormRequestRepository
import app.json2.hide
import app.json2.show
import app.json2.lazyNone
import app.loan.Folder
import app.loan.LoanReference
import app.loanform.CustomFormRequest
import app.menu.AppMessenger
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.loans.client.R
import javax.inject.Inject
import logging.Logger

class CustomFormRequestBottomSheet : SNBottomSheet() {
    @Inject
    lateinit var formRequestsRepo: FormRequestRepository

    @Inject
    lateinit var toaster: AppMessenger

    private val requestGuid by lazyNone {
        // The GUID is required. newInstance only stores it when the request is non-null, so a
        // sheet created with a null request throws here on first access.
        arguments?.getString("REQUEST_GUID")!!
    }

    private fun findListener(): Listener? {
        if (activity is Listener) {
            return activity as Listener
        } else if (parentFragment is Listener) {
            return parentFragment as Listener
        } else {
            // Last fallback. If nothing matches, this returns null, and the button clicks then
            // just dismiss the sheet.
            return activity?.supportFragmentManager?.fragments?.lastOrNull() as? Listener
        }
    }

    override fun injectComponent(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun updateContent(forceRefresh: Boolean) {
        // Before the dialog exists there are no views to fill, so nothing is fetched.
        val currentDialog = dialog ?: return
        addDisposable(
                formRequestsRepo.getRequest(requestGuid, forceRefresh).subscribe(
                        { request: CustomFormRequest ->
                            currentDialog.requireViewById<TextView>(ViewIds.requestNameText).text = request.name
                            currentDialog.requireViewById<TextView>(ViewIds.requestStatusText).text = getString(R.string.form_requests_request_status, request.status)
                            // All optional views are hidden first, so a refresh whose flags
                            // changed leaves none visible from an earlier load.
                            currentDialog.requireViewById<TextView>(ViewIds.borrowerStatusText).hide()
                            currentDialog.requireViewById<TextView>(ViewIds.coborrowerStatusText).hide()
                            currentDialog.requireViewById<TextView>(ViewIds.viewCompletedDocButton).hide()
                            currentDialog.requireViewById<TextView>(ViewIds.openRequestButton).hide()
                            currentDialog.requireViewById<View>(ViewIds.buttonDivider).hide()
                            // Status lines appear only for completed requests, and the coborrower
                            // line appears only when there is a coborrower.
                            if (request.completed) {
                                currentDialog.requireViewById<TextView>(ViewIds.borrowerStatusText).show()
                                currentDialog.requireViewById<TextView>(ViewIds.borrowerStatusText).text = request.borrowerStatus
                                if (request.hasCoborrower) {
                                    currentDialog.requireViewById<TextView>(ViewIds.coborrowerStatusText).show()
                                    currentDialog.requireViewById<TextView>(ViewIds.coborrowerStatusText).text = request.coborrowerStatus
                                }
                            }
                            // Both buttons share the divider, so it shows if either one is
                            // visible.
                            if (request.completedLoanDoc != null) {
                                currentDialog.requireViewById<View>(ViewIds.buttonDivider).show()
                                currentDialog.requireViewById<TextView>(ViewIds.viewCompletedDocButton).show()
                                currentDialog.requireViewById<TextView>(ViewIds.viewCompletedDocButton).setOnClickListener {
                                    findListener()?.onRequestCancelled(request.completedLoanDoc!!.toDocRow())
                                    dismiss()
                                }
                            }
                            if (request.allowChanges) {
                                currentDialog.requireViewById<View>(ViewIds.buttonDivider).show()
                                currentDialog.requireViewById<TextView>(ViewIds.openRequestButton).show()
                                currentDialog.requireViewById<TextView>(ViewIds.openRequestButton).setOnClickListener {
                                    // Opening the request passes the whole CustomFormRequest to
                                    // the listener, not just its GUID.
                                    findListener()?.onRequestSelected(request)
                                    dismiss()
                                }
                            }
                        },
                        {
                            // A load error shows an alert, is logged, and closes the sheet rather
                            // than leaving it partly filled.
                            toaster.showAlert(getString(R.string.problem_loading_request))
                            Logger.tree.error(it)
                            dismiss()
                        },
                        {
                            // The completion handler dismisses the sheet too.
                            dismiss()
                        }
                )
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The layout is inflated with no parent and set as the dialog's content here, so the views
        // that updateContent looks up exist once this returns.
        val dialog = BottomSheetDialog(this.requireContext())
        dialog.setContentView(
                LayoutInflater.from(this.requireContext()).inflate(R.layout.custom_form_request_bottom_sheet, null)
        )
        dialog.show()
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume without forcing a refresh. The only fetch in this class is here, so
        // it always passes false.
        updateContent(false)
    }

    /**
     * Hosts that want the sheet's results implement this. findListener decides which host receives
     * them.
     */
    interface Listener {
        fun onRequestSelected(request: CustomFormRequest)
        fun onRequestCancelled(folder: Folder)
    }

    companion object {
        /**
         * Either argument may be null, and a null one is left out of the bundle. The sheet is
         * shown under a fixed tag before it is returned.
         */
        fun newInstance(
                manager: FragmentManager,
                loanID: LoanReference?,
                req: CustomFormRequest?
        ): CustomFormRequestBottomSheet {
            val sheet = CustomFormRequestBottomSheet()
            sheet.arguments = Bundle().apply {
                req?.let { putString("REQUEST_GUID", req.guid) }
                loanID?.let { putParcelable("abstract_loan_id", loanID) }
            }
            sheet.show(manager, "FORM_REQUEST_BOTTOM_SHEET")
            return sheet
        }
    }
}
