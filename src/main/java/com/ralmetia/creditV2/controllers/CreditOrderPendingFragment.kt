/*
 * Shows a pending credit report order: it inflates a view binding, fills its labels from the
 * CreditViewModel shared with the host activity, starts status polling and watches the querying
 * status. onCreateView must run before onViewCreated, because the latter writes to the lateinit
 * binding set there. A failed status ends the activity, which may then be relaunched with its own
 * intent.
 */
package com.ralmetia.creditV2.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.di.AppInjector
import app.json2.DateParser
import app.ui.binding2.CreditOrderPendingBinding
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.s__27013.R
import credit.controllers.CreditViewModel
import text.StringUtils

class CreditOrderPendingFragment : SNFragment() {
    private lateinit var binding: CreditOrderPendingBinding
    private val viewModel: CreditViewModel by activityViewModels()

    override fun inject(appComponent: AppInjector) {
        appComponent.injectCreditOrderPendingFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = CreditOrderPendingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.creditOrderType.text = String.format(
            getString(R.string.soft_or_hard_pull_credit),
            StringUtils.formatForDisplay(viewModel.getReportType()),
        )
        binding.lastUpdatedDate.text = String.format(
            getString(R.string.credit_report_last_updated),
            DateParser.formatDisplayDate(viewModel.getLastUpdatedDate()),
        )
        // Joins each borrower's full name with " & ", so two borrowers give "first full name &
        // second full name"; when the LiveData holds no value yet, the text is set to null.
        binding.borrowers.text = viewModel.getBorrowers().value?.joinToString(" & ") { it.getFullName() }
        binding.creditReportOrdered.text =
            String.format(
                getString(R.string.credit_report_ordered),
                StringUtils.formatForDisplay(viewModel.getReportType()),
            )
        // Unlike the two labels above, the report type is passed here without
        // StringUtils.formatForDisplay.
        binding.creditReportOrderedDescription.text = String.format(
            getString(R.string.credit_report_ordered_description),
            viewModel.getReportType(),
        )

        viewModel.pollCreditStatusUntilComplete()

        // Observing with viewLifecycleOwner stops the callback once this view is destroyed; a true
        // value does nothing here.
        viewModel.getQueryingStatus().observe(viewLifecycleOwner) { success ->
            if (!success) {
                // Finishing and then starting the activity's own intent rebuilds the flow in a
                // fresh activity.
                requireActivity().finish()
                // the activity is only restarted when the credit query did not time out
                if (!viewModel.isQueryTimedOut()) {
                    startActivity(requireActivity().intent)
                }
            }
        }
    }
}
