/*
 * Shows a bottom sheet with two text options, each of which signals the activity-scoped
 * ShareFlowViewModel and then closes the sheet. The companion creates and shows it. onCreateDialog
 * inflates the layout, and onResume attaches the click listeners through updateContent. The
 * primary option drives the view model's busy value and the secondary option drives its searching
 * value.
 */
package com.ralmetia.share.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.loans.client.s__27013.R
import app.di.AppInjector
import app.api2.ViewIds
import share.ShareFlowViewModel
import app.json2.LiveDataUtils

class UnifiedShareFlowPicBottomSheet() : SNBottomSheet() {

    private val shareViewModel: ShareFlowViewModel by activityViewModels()

    override fun injectComponent(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    companion object {

        /** Creates the sheet and shows it right away when a fragment manager is given. */
        fun newInstance(fm: FragmentManager?): UnifiedShareFlowPicBottomSheet {
            return UnifiedShareFlowPicBottomSheet().apply {
                // With a null manager the sheet is created but not shown; unlike the send sheet,
                // it takes no arguments.
                fm?.let { show(it, "UnifiedShareFlowPicBottomSheet") }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext()).apply {
            setContentView(
                LayoutInflater.from(requireContext()).inflate(R.layout.unified_share_flow_pic_bottom_sheet, null)
            )
            show()
        }
        return bottomSheetDialog
    }

    override fun onResume() {
        super.onResume()
        // Listeners are attached once the dialog exists and are attached again on each resume,
        // replacing the earlier ones.
        updateContent(false)
    }

    override fun updateContent(saving: Boolean) {
        // Returns without wiring anything when no dialog has been created yet.
        val d = dialog ?: return

        d.findViewById<TextView>(ViewIds.picPrimaryOption).setOnClickListener {   onPicPrimaryClick(it) }
        d.findViewById<TextView>(ViewIds.picSecondaryOption).setOnClickListener { onPicSecondaryClick(it) }
    }

    private fun onPicPrimaryClick(it: View?)
    {
       // Sets busy to true first and then passes the same LiveData to LiveDataUtils.reset, in that
       // order, before the sheet is dismissed.
       shareViewModel.busy.value = true
        LiveDataUtils.reset(shareViewModel.busy)
        dismiss()
    }

    private fun onPicSecondaryClick(it: View?)    {
        // Same sequence as the primary option, applied to searching instead of busy.
        shareViewModel.searching.value = true
        LiveDataUtils.reset(shareViewModel.searching)
        dismiss()
    }
}
