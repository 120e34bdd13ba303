/*
 * Shows a bottom sheet that offers a payroll report and a paystub report for download. The
 * companion show stores both document GUIDs in the arguments. On each resume the sheet wires the
 * close button and the two groups; each group asks the parent VOIEPageFragment to download its PDF
 * and then dismisses the sheet.
 */
package com.ralmetia.verification.controllers

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageButton
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.core.context.SNBottomSheet
import app.json2.setReferencedClickListeners as setAllOnClickListener
import app.di.AppInjector

class VOIEViewReportBottomSheet : SNBottomSheet() {

    override fun injectComponent(appComponent: AppInjector) = appComponent.inject(this)

    /**
     * The cast raises an error when the parent is not a VOIEPageFragment, and
     * requireParentFragment throws when there is no parent fragment, so the sheet has to be shown
     * from that page's child fragment manager.
     */
    val parentPage: VOIEPageFragment
        get() = requireParentFragment() as? VOIEPageFragment ?: error("Fragment created on wrong fragment")

    override fun updateContent(force: Boolean) {
        // Binding stops silently when the dialog does not exist yet or when either GUID is missing
        // or is not a String, and then no listeners are attached.
        val dialog = dialog ?: return
        val bundle = arguments ?: return
        val payrollDocGuid = bundle["PAYROLL_DOC_GUID"] as? String ?: return
        val paystubDocGuid = bundle["PAYSTUB_DOC_GUID"] as? String ?: return
        dialog.findViewById<ImageButton>(app.api2.ViewIds.close_button).setOnClickListener { dismiss() }
        // Each handler captures the GUID read above and dismisses the sheet only after requesting
        // the download.
        dialog.findViewById<Group>(app.api2.ViewIds.payroll_group).setAllOnClickListener {
            parentPage.downloadPdf(payrollDocGuid)
            dismiss()
        }
        dialog.findViewById<Group>(app.api2.ViewIds.paystub_group).setAllOnClickListener {
            parentPage.downloadPdf(paystubDocGuid)
            dismiss()
        }
    }

    /**
     * The dialog takes the parent page's activity as its context, so parentPage must already
     * resolve when the dialog is created.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = BottomSheetDialog(
        parentPage.voieActivity
    ).also { dialog ->
        dialog.setContentView(
            LayoutInflater.from(activity)
                .inflate(com.ralmetia.loans.client.s__27013.R.layout.voie_view_order_bottom_sheet_layout, null)
        )
        dialog.show()
    }

    override fun onResume() {
        super.onResume()
        // Listeners are bound on every resume, once the dialog exists, and a repeat binding
        // replaces the earlier listeners.
        bindContent(false)
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            payrollDocGuid: String,
            paystubDocGuid: String
        ) {
            // These argument keys must match the keys read in updateContent, and the tag names
            // this sheet in the fragment manager.
            VOIEViewReportBottomSheet().apply {
                arguments = bundleOf(
                    "PAYROLL_DOC_GUID" to payrollDocGuid,
                    "PAYSTUB_DOC_GUID" to paystubDocGuid
                )
            }.show(fragmentManager, "VOIE_VIEW_REPORT_BOTTOM_SHEET")
        }
    }

    private fun bindContent(force: Boolean) = updateContent(force)
}
