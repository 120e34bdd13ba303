/*
 * Shows previous credit reports in a Compose view hosted by a fragment, reading borrower names and
 * reports from a view model shared across the activity. Tapping a report stores it as the selected
 * report in that model before navigating to the report screen.
 */
package com.ralmetia.creditV2.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.di.AppInjector
import app.json2.LiveDataUtils
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.app.R
import credit.controllers.CreditViewModel
import credit.controllers.PreviousCreditReportList
import snui.ui.theme.SNUITheme

class CreditPreviousReportsListFragment : SNFragment() {
    /**
     * Activity-scoped, so a selection made here stays in the same view model instance for other
     * fragments of this activity.
     */
    private val viewModel by activityViewModels<CreditViewModel>()

    override fun inject(appComponent: AppInjector) { appComponent.inject(this) }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = requireContext().let { context ->
        val composeView = ComposeView(context)
        composeView.setContent {
            SNUITheme {
                // The reports LiveData value is read directly rather than observed, so later
                // updates do not recompose this list; null is passed when no value is set yet.
                PreviousCreditReportList(
                    viewModel.borrowerNames,
                    viewModel.creditReports.value?.toMutableList(),
                    reportClicked = {
                        LiveDataUtils.updateValue(viewModel.selectedCreditReport, it)
                        findNavController().navigate(R.id.action_creditPreviousReportsListFragment_to_creditPreviousReportFragment)
                    },
                )
            }
        }
        composeView
    }
}
