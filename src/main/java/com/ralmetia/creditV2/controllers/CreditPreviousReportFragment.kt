/*
 * Hosts a Compose screen for a previously pulled credit report, built from the activity-scoped
 * CreditViewModel inside SNUITheme. The full-report action depends on passcodeUtils, which
 * inject() fills. With a stored passcode it navigates to the PDF viewer, passing a LoanDoc under
 * the "loan_doc" key. Otherwise it shows an alert asking the user to create a passcode first.
 */
package com.ralmetia.creditV2.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.auth.PasscodeManager
import app.credit.CreditReport
import app.di.AppInjector
import app.loan.LoanDoc
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.s__27013.R
import credit.controllers.PreviousCreditReport
import credit.controllers.CreditViewModel
import javax.inject.Inject
import snui.ui.theme.SNUITheme

class CreditPreviousReportFragment : SNFragment() {
    private val viewModel: CreditViewModel by activityViewModels()

    /**
     * Set by the inject() call below; it must be filled before the full-report action runs, since
     * reading an unset lateinit property throws.
     */
    @Inject
    lateinit var passcodeUtils: PasscodeManager

    override fun inject(appComponent: AppInjector) {
        appComponent.injectCreditPreviousReportFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                SNUITheme {
                    // Read once from the LiveData's current value rather than observed, so the
                    // composable and the action lambda both use the report selected at
                    // composition; it may be null.
                    val creditReport: CreditReport? = viewModel.getSelectedCreditReport().value
                    PreviousCreditReport(
                        borrowerNames = viewModel.getBorrowerNames(),
                        pullResult = creditReport,
                        viewFullReport = {
                            if (passcodeUtils.hasStoredPasscode()) {
                                // With no selected report, LoanDoc gets a null imageUrl and an
                                // empty documentId, through the safe calls and the elvis default.
                                findNavController().navigate(
                                    R.id.action_creditPreviousReportFragment_to_pdfViewerFragmentNew3,
                                    bundleOf(
                                        "loan_doc" to LoanDoc(
                                            imageUrl = creditReport?.imageUrl,
                                            documentId = creditReport?.guid ?: "",
                                            creditDoc = true,
                                        ),
                                    ),
                                )
                            } else {
                                val alertDialogBuilder =
                                    AlertDialog.Builder(requireActivity())
                                alertDialogBuilder.setTitle(getString(R.string.sorry))
                                alertDialogBuilder.setMessage(getString(R.string.create_passcode_first))
                                // The OK button only dismisses the dialog, so the user stays on
                                // this screen.
                                alertDialogBuilder.setPositiveButton(R.string.basic_ok) { dialog, _ ->
                                    dialog.dismiss()
                                }
                                alertDialogBuilder.create()
                                alertDialogBuilder.show()
                            }
                        },
                    )
                }
            }
        }
    }
}
