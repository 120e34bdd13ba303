/*
 * Shows a credit report summary screen drawn with Compose inside a fragment, taking borrower
 * names, report type, update date and the report list from a view model shared across the
 * activity. onCreateView hosts a ComposeView that passes these values into the composable, along
 * with three callbacks bound to private navigation methods. The first report in the list feeds the
 * score gauge, the per-bureau score list and the full-report document. A second report makes the
 * previous-reports link appear. Opening the full report needs a stored passcode; without one, a
 * dialog explains why.
 */
package com.ralmetia.creditV2.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.auth.PasscodeManager
import app.ui.widgets.SNUIButton
import app.di.AppInjector
import app.loan.LoanDoc
import app.credit.CreditReport
import credit.controllers.CreditViewModel
import app.credit.views.CreditBureauScoreList
import app.credit.views.CreditReportHeader
import app.credit.views.CreditScoreGauge
import theme.SNUITheme
import theme.getBrandColor
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.app.R
import javax.inject.Inject

class CreditReportsFragment : SNFragment() {

    /**
     * Filled by the inject call below. Because it is lateinit, reading it before injection throws,
     * so openLoanDocument depends on injection having run first.
     */
    @Inject
    lateinit var passcodeUtils: PasscodeManager

    /**
     * Scoped to the host activity, so this fragment sees the same instance, and any reports
     * already loaded into it, as other fragments in that activity.
     */
    private val viewModel: CreditViewModel by activityViewModels()

    override fun inject(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    /**
     * Holds no state and reads nothing from the fragment. Every value and action arrives as a
     * parameter, so the layout can be driven with any data.
     */
    @Composable
    fun CreditReportsFragmentComposable(
        borrowerNames: String,
        reportType: String,
        lastUpdatedDate: String,
        qualifyingScore: Int,
        creditReports: List<CreditReport>?,
        previousReportsClicked: () -> Unit,
        viewFullReport: () -> Unit,
        reOrderCredit: () -> Unit
    ) {
        Column(
            modifier = Modifier
                .background(Color.White)
                .fillMaxHeight()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CreditReportHeader(
                modifier = Modifier.padding(top = 8.dp),
                borrowerNames = borrowerNames,
                reportType = reportType,
                lastUpdatedDate = lastUpdatedDate
            )
            // A null list counts as size 0. The link appears only with two or more reports: one
            // report hides it, three show it.
            if ((creditReports?.size ?: 0) > 1) {
                ClickableText(
                    text = AnnotatedString(stringResource(R.string.view_previous_reports)),
                    style = TextStyle(textDecoration = TextDecoration.Underline),
                    onClick = { previousReportsClicked() }
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            CreditScoreGauge(
                creditScore = qualifyingScore,
                brandColor = getBrandColor(),
                strokeWidth = 10.dp
            )
            // Skipped entirely when the list is null or empty. Only the first report is used, with
            // borrower scores passed as bureauScores and co-borrower scores as creditScores.
            creditReports?.firstOrNull()?.let { report ->
                CreditBureauScoreList(
                    modifier = Modifier.padding(
                        start = 16.dp,
                        top = 0.dp,
                        end = 16.dp
                    ),
                    bureauScores = report.borrowerCreditScores,
                    creditScores = report.coBorrowerCreditScores
                )
            }
            // A weighted spacer in the column takes the leftover height, so the two buttons sit at
            // the bottom when the content above is short.
            Spacer(modifier = Modifier.weight(1f))
            SNUIButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 0.dp,
                        end = 16.dp
                    ),
                onClick = viewFullReport,
                text = stringResource(R.string.credit_view_full_report),
                isSecondary = false
            )
            SNUIButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 16.dp,
                        top = 14.dp,
                        end = 16.dp,
                        bottom = 16.dp
                    ),
                onClick = reOrderCredit,
                text = stringResource(R.string.re_order_credit)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // let simply returns the ComposeView built inside it, and that view becomes the fragment's
        // root.
        val view = this@CreditReportsFragment.let {
            ComposeView(requireContext()).apply {
                setContent {
                    SNUITheme {
                        CreditReportsFragmentComposable(
                            borrowerNames = viewModel.borrowerNames,
                            reportType = viewModel.reportType,
                            lastUpdatedDate = viewModel.lastUpdatedDate,
                            qualifyingScore = viewModel.creditReports.value?.firstOrNull()?.qualifyingScore ?: 0,
                            creditReports = viewModel.creditReports.value,
                            previousReportsClicked = { navigateToPreviousReports() },
                            viewFullReport = { openLoanDocument() },
                            reOrderCredit = { chooseReportType() }
                        )
                    }
                }
            }
        }
        return view
    }

    private fun navigateToPreviousReports() {
        findNavController().navigate(R.id.action_creditReportsFragment_to_creditPreviousReportsListFragment)
    }

    /**
     * Takes the guid and image URL from the same first report the screen summarises, then opens
     * the PDF viewer with them.
     */
    private fun openLoanDocument() {

        // Viewing the full report requires a stored passcode
        if (passcodeUtils.hasStoredPasscode()) {
            // identifier stays null when there is no first report, while a missing imageUrl falls
            // back to an empty string.
            val loanDoc = LoanDoc(
                identifier = viewModel.creditReports.value?.firstOrNull()?.guid,
                isCreditAuthorization = true,
                url = viewModel.creditReports.value?.firstOrNull()?.imageUrl ?: ""
            )
            // The document is handed to the next destination as a bundle argument under the
            // "loan_doc" key.
            val bundle = bundleOf("loan_doc" to loanDoc)
            findNavController().navigate(
                R.id.action_creditReportsFragment_to_pdfViewerFragmentNew3,
                bundle
            )
        } else {
            // Without a stored passcode nothing navigates. The user only gets a dialog asking them
            // to create a passcode, which the OK button dismisses.
            var builder = AlertDialog.Builder(requireActivity())
            builder.setTitle(getString(R.string.sorry))
            builder.setMessage(getString(R.string.create_passcode_first))
            builder.setPositiveButton(R.string.basic_ok) { dialog, _ ->
                dialog.dismiss()
            }
            builder.create()
            builder.show()
        }
    }

    private fun chooseReportType() {
        // Re-ordering moves to the report type choice screen and passes no arguments.
        findNavController().navigate(R.id.action_creditReportsFragment_to_creditChooseReportTypeFragment)
    }

}
