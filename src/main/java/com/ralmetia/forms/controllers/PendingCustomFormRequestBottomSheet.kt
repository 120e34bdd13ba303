/*
 * Shows a bottom sheet that names a loan task and states that its form request was sent, with a
 * button that closes it. newInstance stores the task name in the arguments and shows the sheet.
 * onCreateDialog inflates the layout and creates the binding, and onResume then fills in the text
 * and the click handler through updateContent. That order matters because updateContent depends on
 * the binding already existing.
 */
package com.ralmetia.forms.controllers

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import app.ui.binding2.RequestStatusBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.loans.client.app.R
import app.di.AppInjector
import app.loan.LoanDetailItem

/**
 * Bottom sheet showing a loan task whose form request has been sent.
 */
class PendingCustomFormRequestBottomSheet : SNBottomSheet() {

    /**
     * Assigned in onCreateDialog; reading it before then throws, because it is lateinit.
     */
    private lateinit var binding: RequestStatusBinding

    override fun injectComponent(appComponent: AppInjector) = appComponent.inject(this)


    override fun updateContent(force: Boolean) {
        // Null if the sheet was created without this argument, in which case the label shows
        // empty.
        val loanDetailTaskLabel = arguments?.getString("LOAN_DETAIL_LOAN_TASK_NAME")

        binding.label.text = loanDetailTaskLabel
        // The "sent" text is formatted into the status template.
        binding.status.text = getString(
            R.string.form_requests_request_status,
            getString(R.string.form_requests_request_sent)
        )
        binding.dismissSheet.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())

        // Inflated with no parent, because the dialog hosts the view rather than a container.
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.pending_custom_form_request_bottom_sheet, null)

        binding = RequestStatusBinding.bind(view)

        dialog.setContentView(view)

        dialog.show()

        return dialog
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the content is set again each time the sheet returns to the
        // foreground.
        updateContent(false)
    }

    companion object {
        /**
         * Creates the sheet, stores the task name, shows the sheet at once under a fixed tag and
         * returns the shown instance.
         */
        fun newInstance(
            manager: FragmentManager,
            loanDetailLoanTask: LoanDetailItem.LoanDetailLoanTask
        ): PendingCustomFormRequestBottomSheet =
            PendingCustomFormRequestBottomSheet()
                .apply {
                    arguments = Bundle().apply {
                        this.putString(
                            "LOAN_DETAIL_LOAN_TASK_NAME",
                            loanDetailLoanTask.name
                        )
                    }
                }.also { it.show(manager, "FORM_REQUEST_BOTTOM_SHEET") }
    }
}
