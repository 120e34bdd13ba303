/*
 * Shows a bottom sheet for one cell number with two actions, both handled by the hosting
 * ProfileActivity: one dials the number directly and the other passes it to confirmPhoneCall. The
 * companion newInstance puts the number in the fragment arguments and shows the sheet.
 * onCreateDialog sets the binding, and onResume then calls updateContent to fill the title and
 * attach listeners.
 */
package com.ralmetia.contacts.views

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import app.ui.binding2.CallMessageBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.contacts.controllers.ProfileActivity
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.loans.client.s__27013.R
import app.di.AppInjector

class CallMessageBottomSheet : SNBottomSheet() {

    /**
     * Lazily read from the "cell" argument, falling back to an empty string when it is absent.
     */
    private val cellPhone by lazy {
        arguments?.getString("cell") ?: ""
    }

    private lateinit var binding: CallMessageBinding

    override fun injectComponent(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun updateContent(forceUpdate: Boolean) {
        // Skips the update when no dialog exists yet, since the binding is assigned only in
        // onCreateDialog.
        if (dialog == null) return
        binding.callMessageTitle.text = getString(R.string.cell_phone, cellPhone)
        binding.call.setOnClickListener {
            (activity as ProfileActivity).dialPhone(
                cellPhone
            )
        }
        // The text button goes through confirmPhoneCall rather than dialing directly.
        binding.text.setOnClickListener {
            (activity as ProfileActivity).confirmPhoneCall(
                cellPhone
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())
        val view = LayoutInflater.from(requireContext())
            .inflate(R.layout.call_message_bottom_sheet, null)
        // Must be assigned before onResume runs updateContent, or the lateinit access throws.
        binding = CallMessageBinding.bind(view)

        dialog.setContentView(view)
        dialog.show()
        return dialog
    }

    override fun onResume() {
        super.onResume()
        updateContent(false)
    }

    companion object {
        fun newInstance(fm: FragmentManager, cellPhone: String): CallMessageBottomSheet {
            val dialog = CallMessageBottomSheet()
            val args = Bundle()
            args.putString("cell", cellPhone)
            dialog.arguments = args
            // Uses the same tag string as CallBottomSheet.
            dialog.show(fm, "CallBottomSheet")

            return dialog
        }
    }
}
