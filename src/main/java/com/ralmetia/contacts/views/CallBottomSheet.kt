/*
 * Shows a bottom sheet with a contact's cell and office numbers, each tappable to dial through the
 * hosting ProfileActivity. The companion newInstance stores both numbers in the fragment arguments
 * and shows the sheet. onCreateDialog inflates the layout and sets the binding, then onResume
 * fills in the labels and click handlers through updateContent.
 */
package com.ralmetia.contacts.views

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import app.ui.binding2.CallContactBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralmetia.contacts.controllers.ProfileActivity
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.loans.client.s__27013.R
import app.di.AppInjector

class CallBottomSheet : SNBottomSheet() {

    private lateinit var binding: CallContactBinding

    /**
     * Read once from the arguments on first use; a missing "cell" entry yields an empty string, so
     * the label still formats.
     */
    private val cellPhone: String by lazy {
        arguments?.getString("cell") ?: ""
    }

    private val officePhone: String by lazy {
        arguments?.getString("office") ?: ""
    }

    override fun injectComponent(appComponent: AppInjector) {
        appComponent.inject(this)
    }

    override fun updateContent(forceUpdate: Boolean) {
        // Returns early until the dialog exists, because the binding is only set in
        // onCreateDialog.
        if (dialog == null) return
        binding.cellNumber.text = getString(R.string.cell_phone, cellPhone)
        // The host must be a ProfileActivity, since the cast fails for any other activity.
        binding.cellNumber.setOnClickListener {
            (activity as ProfileActivity).dialPhone(
                cellPhone
            )
        }
        // Same pattern as the cell row, using the "office" argument.
        binding.officeNumber.text = getString(R.string.office_phone, officePhone)
        binding.officeNumber.setOnClickListener {
            (activity as ProfileActivity).dialPhone(
                officePhone
            )
        }
    }

    /**
     * The binding must be set here before onResume calls updateContent, or the lateinit access
     * throws.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.call_bottom_sheet, null)
        binding = CallContactBinding.bind(view)
        dialog.setContentView(view)
        dialog.show()
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // Each resume rebinds the labels and listeners; forceUpdate is passed as false.
        updateContent(false)
    }

    companion object {
        /**
         * Callers use this instead of the constructor so the numbers travel in the arguments
         * bundle, which the lazy properties read later.
         */
        fun newInstance(fm: FragmentManager, cellPhone: String, officePhone: String): CallBottomSheet {
            val dialog = CallBottomSheet()
            val args = Bundle()
            args.putString("cell", cellPhone)
            args.putString("office", officePhone)
            dialog.arguments = args
            // Shown through the given FragmentManager under the tag "CallBottomSheet".
            dialog.show(fm, "CallBottomSheet")
            return dialog
        }
    }
}
