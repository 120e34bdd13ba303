/*
 * Shows a summary after a credit order fails: the report type, the last update date, the borrowers
 * and a support phone number. These values come from the activity-scoped CreditViewModel and an
 * injected BelneVikStore. The only action navigates to the report-type choice screen so the user
 * can order again.
 */
package com.ralmetia.creditV2.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.app.R
import app.ui.binding2.CreditOrderFailedBinding
import app.di.AppInjector
import javax.inject.Inject
import app.belnevik.BelneVikStore
import text.StringUtils
import app.json2.DateParser
import credit.controllers.CreditViewModel

class CreditOrderFailedFragment : SNFragment() {
    /**
     * Set by field injection through inject. onViewCreated reads the support_phone custom string
     * from it, so injection has to happen before the view is created.
     */
    @Inject lateinit var cRes : BelneVikStore
    private val viewModel: CreditViewModel by activityViewModels()
    private lateinit var binding: CreditOrderFailedBinding
    override fun inject(appComponent: AppInjector) { appComponent.inject(this) }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CreditOrderFailedBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // reportType passes through StringUtils.formatReportType before it is placed into the
        // soft-or-hard-pull label.
        binding.creditOrderType.text = String.format(getString(R.string.soft_or_hard_pull_credit), StringUtils.formatReportType(viewModel.reportType))
        binding.lastUpdatedDate.text = String.format(getString(R.string.credit_report_last_updated), DateParser.formatDate(viewModel.lastUpdatedDate))
        // Names are joined with " & ", so two borrowers give "first & second". A null borrowers
        // value sets the text to null.
        binding.borrowers.text = viewModel.borrowers.value?.joinToString(" & ") { it.fullName }
        binding.errorRunningCreditDescription.text = String.format(
            getString(R.string.error_running_credit_with_support_number),
            DateParser.formatPhone(cRes.getCustomString("support_phone"))
        )
        // Leads back to choosing a report type rather than retrying directly, so a new order
        // starts from that choice.
        binding.reorderCreditButton.setOnClickListener {
            findNavController().navigate(R.id.action_creditOrderFailedFragment_to_creditChooseReportTypeFragment)
        }
    }

}
