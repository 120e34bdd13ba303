/*
 * Shows a bottom sheet offering to share by email or by text message, titled for a first send or
 * for a reshare depending on a flag passed at creation. The companion stores the flag in the
 * fragment arguments and shows the sheet. onCreateDialog inflates the layout, and onResume then
 * fills in the title and buttons through updateContent. Either button calls the activity-scoped
 * ShareFlowViewModel and then closes the sheet.
 */
package com.ralmetia.share.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.snui.widget.SNUICircularButton
import app.di.AppInjector
import app.api2.ViewIds
import share.ShareFlowViewModel

class UnifiedShareFlowBottomSheet() : SNBottomSheet() {

    /**
     * Scoped to the host activity, so calls made here reach the same view model instance the
     * activity uses, and that instance outlives this sheet's dismissal.
     */
    private val shareViewModel: ShareFlowViewModel by activityViewModels()

    override fun injectComponent(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    companion object {

        /** Creates the sheet and shows it right away when a fragment manager is given. */
        fun newInstance(fm: FragmentManager?, reshare: Boolean = false): UnifiedShareFlowBottomSheet {
            return UnifiedShareFlowBottomSheet().apply {
                arguments = Bundle().apply {
                    // Kept in the arguments so updateContent can read the flag back, and so it
                    // survives re-creation of the fragment, since arguments are saved with
                    // fragment state.
                    putBoolean("reshare", reshare)
                }
                // With a null manager the sheet is only built, not shown. Here show is the
                // fragment's own show, with the class name as tag.
                fm?.let { show(it, "UnifiedShareFlowBottomSheet") }
            }
        }

        /** Shows the sheet (a reshare: the partner exists already). */
        fun show(fm: FragmentManager?, reshare: Boolean = false) {
            // The created instance is discarded, so a null manager makes this call show nothing.
            newInstance(fm, reshare)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext()).apply {
            setContentView(
                LayoutInflater.from(requireContext()).inflate(R.layout.unified_share_flow_bottom_sheet, null)
            )
            show()
        }
        return bottomSheetDialog
    }

    override fun onResume() {
        super.onResume()
        // Views are looked up through the dialog, which exists by resume, so the wiring happens
        // here and runs again on every resume; repeated calls only overwrite labels and listeners.
        updateContent(false)
    }

    override fun updateContent(saving: Boolean) {
        // Sets nothing when no dialog has been created yet.
        val d = dialog ?: return

        // Missing arguments and a missing key both give false, so a sheet built without
        // newInstance gets the send title; newInstance(fm, true) gives the reshare title.
        val isReshare = arguments?.getBoolean("reshare") ?: false
        d.findViewById<TextView>(ViewIds.shareSheetTitle).text     = if (isReshare) {
            getString(R.string.reshare_app_bottom_sheet)
        }
        else {
            getString(R.string.send_app_bottom_sheet)
        }

        d.findViewById<SNUICircularButton>(ViewIds.emailButton).apply {
            label = context.getString(R.string.email_label)
            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sn_icon_mail))
            setOnClickListener {     onEmailClick(it) }
        }

        d.findViewById<SNUICircularButton>(ViewIds.textButton).apply {
            label = context.getString(R.string.text_label)
            setImageDrawable(ContextCompat.getDrawable(context, R.drawable.sn_icon_speech_bubble))
            setOnClickListener {     onTextClick(it) }
        }
    }

    private fun onTextClick(it: View?)
    {
        // Text sharing goes through shareByText and email through attachment, and each then
        // dismisses the sheet.
        shareViewModel.shareByText()
        dismiss()
    }
    private fun onEmailClick(it: View?)
    {
        shareViewModel.attachment()
        dismiss()
    }


}
