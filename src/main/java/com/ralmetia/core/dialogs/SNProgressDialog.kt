/*
 * Dialog fragment that shows the sn_progress_dialog layout inside an AlertDialog with no title,
 * message or buttons.
 */
package com.ralmetia.core.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.ralmetia.loans.client.s__27013.R

class SNProgressDialog : DialogFragment() {

    companion object {
        fun newInstance(): SNProgressDialog {
            return SNProgressDialog()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreate(savedInstanceState)

        // Inflated with no parent, since the AlertDialog supplies its own container through
        // setView.
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.sn_progress_dialog, null) as LinearLayout

        val builder = AlertDialog.Builder(activity)
            .setView(view)

        val dialog = builder.create()

        // Sizes the window to the layout's content instead of the AlertDialog's default width.
        dialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        return dialog
    }
}
