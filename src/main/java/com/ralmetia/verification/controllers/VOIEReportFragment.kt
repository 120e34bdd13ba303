/*
 * Shows a verification-of-income report built from one or more orders passed in through the
 * fragment arguments. onViewCreated reads the orders and picks the most recently updated one as
 * the primary order. It then fills the status line, the income totals, one row per employer and
 * the PDF and approve actions. createIncomeSourceView builds each employer row. The approve and
 * PDF taps are handed to pageFragment.
 */
package com.ralmetia.verification.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.api2.ViewIds
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.verification.models.VOIEEmployer
import com.ralmetia.verification.models.VOIEOrder
import app.json2.DateFormats
import app.json2.DimensionUtils
import app.json2.applyCardElevation
import app.json2.hide
import app.json2.show

class VOIEReportFragment : AbstractVOIEFragment() {

    /**
     * Inflates one employer row with the employer's name, its monthly income and an icon. A
     * confidence of 100 or more gets a success-tinted check; anything lower gets a caution-tinted
     * info icon.
     */
    private fun createIncomeSourceView(parentView: View, source: VOIEEmployer): View {
        val incomeSourceView = View.inflate(parentView.context, R.layout.voie_income_source_item, null)

        incomeSourceView.findViewById<TextView>(ViewIds.voie_income_source_name).text = source.employerName ?: "N/A"
        incomeSourceView.findViewById<TextView>(ViewIds.voie_income_source_amount).text = DimensionUtils.formatCurrency(source.grossMonthlyIncome)

        val infoImageView = incomeSourceView.findViewById<ImageView>(ViewIds.voie_income_source_icon)
        // The layout's own drawable is the fallback in case a resource lookup returns null.
        var icon = infoImageView.drawable
        if (source.confidence >= 100){
            icon = ContextCompat.getDrawable(parentView.context, R.drawable.sn_icon_check_circle) ?: icon
            icon.setTint(ContextCompat.getColor(parentView.context, R.color.sn_color_success))
        }else{
            icon = ContextCompat.getDrawable(parentView.context, R.drawable.sn_icon_info) ?: icon
            icon.setTint(ContextCompat.getColor(parentView.context, R.color.sn_color_caution))
        }

        infoImageView.setImageDrawable(icon)

        return incomeSourceView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.voie_report_fragment, container, false)
    }

    /**
     * Both fields are set in onViewCreated, and the approve click listener reads primaryOrder
     * later.
     */
    private lateinit var primaryOrder: VOIEOrder
    private lateinit var orders: List<VOIEOrder>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        // With no arguments or no "orders" entry, the list is empty and the next check throws.
        orders = arguments?.getParcelableArrayList<VOIEOrder>("orders") ?: kotlin.collections.emptyList()

        if (orders.isEmpty()) {
            throw Exception("no orders")
        }

        // The order with the latest updatedAt supplies the dates shown and the guid that is
        // approved.
        primaryOrder = orders.sortedByDescending { it.updatedAt }.first()

        (requireView().findViewById<CardView>(ViewIds.voie_report_card)).applyCardElevation()

        // If any order is approved, the approve controls are hidden and the completion date is
        // shown. Otherwise the approve controls are shown with the report-ready date. The subtitle
        // is hidden in both branches.
        if (orders.any { it.isReportApproved }) {
            requireView().findViewById<LinearLayout>(ViewIds.voie_approve_layout).hide()
            requireView().findViewById<TextView>(ViewIds.voie_report_subtitle).hide()
            requireView().findViewById<TextView>(ViewIds.voie_report_status).text = getString(R.string.voie_completed, DateFormats.formatDate(primaryOrder.updatedAt)) // Report Status Text
        } else {
            requireView().findViewById<LinearLayout>(ViewIds.voie_approve_layout).show()
            requireView().findViewById<TextView>(ViewIds.voie_report_subtitle).hide()
            requireView().findViewById<TextView>(ViewIds.voie_report_status).text = getString(R.string.voie_report_date, DateFormats.formatDate(primaryOrder.reportReadyAt)) // Report Status Text
        }

        // Employers from every order are pooled into one list. An order with a null report adds
        // nothing.
        val incomeSources = mutableListOf<VOIEEmployer>()
        orders.forEach { order ->
            incomeSources.addAll(order.report?.employers ?: emptyList())
        }
        // Only sources with a confidence of 100 or more count toward the total and the employer
        // count. For example, (100, 4000) and (60, 2000) give a total of 4000 and 1 employer,
        // while the income-source count still says 2.
        val highConfidenceSources = incomeSources.filter { it.confidence >= 100 }
        requireView().findViewById<TextView>(ViewIds.voie_total_income).text = DimensionUtils.formatCurrency(highConfidenceSources.sumOf { it.grossMonthlyIncome })
        requireView().findViewById<TextView>(ViewIds.voie_employer_count).text = resources.getQuantityString(R.plurals.voie_employers, highConfidenceSources.size, highConfidenceSources.size)

        // Income Sources List
        requireView().findViewById<LinearLayout>(ViewIds.voie_income_sources).removeAllViews()
        requireView().findViewById<TextView>(ViewIds.voie_income_source_count).text = resources.getQuantityString(R.plurals.voie_income_sources, incomeSources.size, incomeSources.size)

        // Highest confidence and income first
        incomeSources.sortedWith(compareBy<VOIEEmployer>({ it.confidence }, { it.grossMonthlyIncome })).reversed().forEach {
            requireView().findViewById<LinearLayout>(ViewIds.voie_income_sources).addView(createIncomeSourceView(view, it))
        }

        // Only orders with a loanDocGuid can open a PDF, so the link is hidden when there are
        // none.
        val ordersWithPDFs = orders.filter { it.loanDocGuid != null }
        if (ordersWithPDFs.isNotEmpty()) {
            (requireView().findViewById<TextView>(ViewIds.voie_view_pdf)).show()
            (requireView().findViewById<TextView>(ViewIds.voie_view_pdf)).setOnClickListener {
                // With several PDFs, the first payroll and first paystub orders are matched by
                // case-insensitive type. If both exist, a sheet offers both documents; if only one
                // exists, it downloads directly.
                if (ordersWithPDFs.size > 1){
                    val payrollOrder = ordersWithPDFs.firstOrNull { it.orderType.lowercase() == "payroll" }
                    val paystubOrder = ordersWithPDFs.firstOrNull { it.orderType.lowercase() == "paystub" }

                    if (payrollOrder != null && paystubOrder != null){
                        VOIEViewReportBottomSheet.show(pageFragment.childFragmentManager, payrollOrder.loanDocGuid!!, paystubOrder.loanDocGuid!!)
                    } else if (payrollOrder != null){
                        pageFragment.downloadPdf(payrollOrder.loanDocGuid!!)
                    } else if (paystubOrder != null){
                        pageFragment.downloadPdf(paystubOrder.loanDocGuid!!)
                    } else {
                        throw Exception("This should never happen.")
                    }
                } else {
                    // With exactly one PDF order, its document downloads straight away.
                    pageFragment.downloadPdf(ordersWithPDFs.first().loanDocGuid!!)
                }
            }
        } else {
            requireView().findViewById<TextView>(ViewIds.voie_view_pdf).hide()
        }

        // Approval always targets the primary order, even when several orders are shown.
        requireView().findViewById<Button>(ViewIds.voie_approve_button).setOnClickListener {
            pageFragment.confirmApprove(primaryOrder.guid)
        }
    }

}
