/*
 * Shows a bottom sheet for one loan assignment, filling in its labels, its due date and a button
 * for each supported action. It reports the action the user taps to a RequestHandler found among
 * the hosting activity and fragments. newInstance turns the assignment into a JSON string in the
 * arguments and shows the sheet at once, and assignmentProvider parses that string back lazily.
 * onCreateDialog resolves the handler and inflates the layout, and onResume calls updateContent to
 * fill the views. A tap dismisses the sheet before the handler is told, and with no handler the
 * tap only dismisses.
 */
package com.ralmetia.loans.client.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.loans.client.app.R
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import app.di.AppInjector
import app.json.mapToJsonString
import app.loan.ActionOption
import app.loan.Assignment
import app.loan.LoanReference
import org.json.JSONObject
import app.api2.ViewIds
import util.findFirstChildFragment
import app.json2.DateFormats
import app.json2.hasValue
import app.json2.hide
import app.json2.show

class DisclosureAssignmentBottomSheet : SNBottomSheet() {
    companion object {
        fun newInstance(
            fm: FragmentManager,
            loanID: LoanReference?,
            assignment: Assignment,
        ): DisclosureAssignmentBottomSheet {
            val bottomSheet = DisclosureAssignmentBottomSheet()
            val args = Bundle()
            // The assignment travels as a JSON string built from its payload map; the loan
            // reference is stored only when one is given.
            args.putString("assignment", assignment.toPayload().mapToJsonString())
            loanID?.let { args.putParcelable("abstract_loan_id", it) }
            bottomSheet.arguments = args
            // The sheet is shown here, so callers get back an instance that is already being added
            // to fm.
            bottomSheet.show(
                fm,
                "DisclosureAssignmentBottomSheet",
            )
            return bottomSheet
        }

        private fun onActionClicked(
            sheet: DisclosureAssignmentBottomSheet,
            actionOption: ActionOption,
            view: View,
        ) {
            sheet.dismiss()
            // The assignment passed on is the one parsed from the arguments, not the caller's
            // original object.
            sheet.requestHandler?.onActionSelected(sheet.assignmentProvider, actionOption)
        }
    }

    /**
     * Parsed once, on first access; every later read during updateContent reuses the same object.
     */
    private val assignmentProvider: Assignment by lazy {
        Assignment
            .FROM_JSON(JSONObject(arguments?.getString("assignment") ?: ""))
    }

    private var requestHandler: RequestHandler? = null

    override fun injectComponent(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    // Receives the action option the user picked for an assignment
    interface RequestHandler {
        fun onActionSelected(
            assignment: Assignment,
            actionOption: ActionOption,
        )
    }

    init {
        // Tries to resolve the handler as soon as the sheet is constructed; onCreateDialog repeats
        // the search only while the handler is still null.
        requestHandler =
            activity as? RequestHandler
                ?: parentFragment as? RequestHandler
                ?: activity?.run { supportFragmentManager.fragments.firstOrNull() as? RequestHandler }
    }

    override fun updateContent(force: Boolean) {
        // Does nothing while no dialog exists; onResume calls this after onCreateDialog has set
        // the content view.
        dialog?.let { dialog ->
            dialog.findViewById<TextView>(ViewIds.assignmentLabel).text = assignmentProvider.label
            if (assignmentProvider.subLabel.hasValue()) {
                dialog.findViewById<TextView>(ViewIds.assignmentSubLabel).text = assignmentProvider.subLabel
                dialog.findViewById<TextView>(ViewIds.assignmentSubLabel).show()
            } else {
                dialog.findViewById<TextView>(ViewIds.assignmentSubLabel).hide()
            }

            if (assignmentProvider.typeLabel.hasValue()) {
                dialog.findViewById<TextView>(ViewIds.assignmentTypeLabel).text = assignmentProvider.typeLabel
                dialog.findViewById<TextView>(ViewIds.assignmentTypeLabel).show()
            } else {
                dialog.findViewById<TextView>(ViewIds.assignmentTypeLabel).hide()
            }

            // These buttons and the due date start hidden, so only the ones matched below by an
            // action option or a due date reappear.
            dialog.findViewById<TextView>(ViewIds.acceptButton).hide()
            dialog.findViewById<TextView>(ViewIds.viewButton).hide()
            dialog.findViewById<TextView>(ViewIds.otherActionButton).hide()
            dialog.findViewById<TextView>(ViewIds.printButton).hide()
            dialog.findViewById<TextView>(ViewIds.scanButton).hide()
            dialog.findViewById<TextView>(ViewIds.uploadButton).hide()
            dialog.findViewById<TextView>(ViewIds.assignmentDueDate).hide()
            // The due date is shown only when the assignment has one, formatted by
            // DateFormats.formatDate into the due string.
            if (assignmentProvider.dueDate.hasValue()) {
                dialog.findViewById<TextView>(ViewIds.assignmentDueDate).show()
                dialog.findViewById<TextView>(ViewIds.assignmentDueDate).text =
                    getString(R.string.due, DateFormats.formatDate(assignmentProvider.dueDate))
            }
            // Several types share one button: esign uses the accept button, and the disclosure
            // upload and scan types use the upload and scan buttons. When two options map to the
            // same button, the later option's label and click listener replace the earlier one's.
            // Types not listed here leave that option without a button.
            assignmentProvider.actionOptions.forEach { actionOption ->
                val view: TextView? =
                    when (actionOption.type) {
                        "accept" -> {
                            dialog.findViewById(ViewIds.acceptButton)
                        }

                        "upload" -> {
                            dialog.findViewById(ViewIds.uploadButton)
                        }

                        "scan" -> {
                            dialog.findViewById(ViewIds.scanButton)
                        }

                        "view" -> {
                            dialog.findViewById(ViewIds.viewButton)
                        }

                        "esign" -> {
                            dialog.findViewById(ViewIds.acceptButton)
                        }

                        "print" -> {
                            dialog.findViewById(ViewIds.printButton)
                        }

                        "upload_disclosure_doc" -> {
                            dialog.findViewById(ViewIds.uploadButton)
                        }

                        "contact" -> {
                            dialog.findViewById(ViewIds.contactButton)
                        }

                        "scan_disclosure_doc" -> {
                            dialog.findViewById(ViewIds.scanButton)
                        }

                        else -> {
                            null
                        }
                    }
                // Showing, labelling and wiring all skip a null view, so an option with an
                // unlisted type changes nothing.
                view?.show()
                view?.text = actionOption.label
                view?.let {
                    val sheet = this@DisclosureAssignmentBottomSheet
                    // The sheet is captured so the companion handler can reach its request handler
                    // and its assignment.
                    it.setOnClickListener { clicked -> onActionClicked(sheet, actionOption, clicked) }
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The activity and the parent fragment are tried first, then the first child fragment and
        // the first fragment; the handler stays null if none of them is a RequestHandler.
        if (requestHandler == null) {
            requestHandler =
                activity as? RequestHandler
                    ?: parentFragment as? RequestHandler
                    ?: activity?.supportFragmentManager?.findFirstChildFragment() as? RequestHandler
                    ?: activity?.supportFragmentManager?.fragments?.firstOrNull() as? DocHandlerFragment as? RequestHandler
        }

        val dialog =
            BottomSheetDialog(requireContext())

        // The layout is inflated without a parent and set as the content, and updateContent later
        // looks up views by id inside it.
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.disclosure_assignment_bottom_sheet, null)

        dialog.setContentView(view)
        dialog.show()
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the views on every resume, so they show the assignment again after the sheet
        // is recreated.
        updateContent(false)
    }
}
