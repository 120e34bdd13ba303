/*
 * Shows a bottom sheet with confirm, decline and cancel buttons and passes the user's choice to a
 * callback given by the caller. The companion show() creates the fragment, sets the callback, then
 * shows it under the class's simple name as its tag. onCreateDialog inflates the layout and
 * attaches a listener to each button. Confirm passes true and decline passes false, and both then
 * dismiss the dialog. Cancel only dismisses, so the callback never runs.
 */
package com.ralmetia.chat.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.api2.ViewIds
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralmetia.loans.client.s__27013.R

class ChatNotDeliveredBottomSheet : BottomSheetDialogFragment() {

    /**
     * Only show() sets this callback, so it must be assigned before any confirm or decline click;
     * reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var onClick: (Boolean) -> Unit

    companion object {
        fun show(manager: FragmentManager, onClick: (Boolean) -> Unit): ChatNotDeliveredBottomSheet {
            return ChatNotDeliveredBottomSheet().apply { this.onClick = onClick }
                .also { it.show(manager, ChatNotDeliveredBottomSheet::class.java.simpleName) }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val dialog = BottomSheetDialog(requireContext())
        val layout = LayoutInflater.from(requireContext()).
                inflate(R.layout.chat_not_delivered_bottom_sheet, null)

        with(layout) {
            requireViewById<TextView>(ViewIds.confirm_button).setOnClickListener { onConfirmClick() }
            requireViewById<TextView>(ViewIds.decline_button).setOnClickListener { onDeclineClick() }
            requireViewById<TextView>(ViewIds.cancel_button).setOnClickListener { onCancelClick() }
        }

        dialog.apply {
            setContentView(layout)
            show()
        }

        return dialog
    }

    private fun onConfirmClick() {
        onClick.invoke(true)
        dialog?.dismiss()
    }

    private fun onDeclineClick() {
        onClick.invoke(false)
        dialog?.dismiss()
    }

    private fun onCancelClick() {
        dialog?.dismiss()
    }
}
