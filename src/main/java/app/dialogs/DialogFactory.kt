/*
 * Builds a confirm/cancel dialog for a fragment and ties its confirm button to a loading flag. The
 * texts go into an inflated binding, the system bar colours are set by API level, and both buttons
 * are wired up. The dialog is returned without being shown. Confirm runs request, then watches the
 * activity-scoped CreditViewModel's loading. The dialog closes and onExit runs only once loading
 * reports false.
 */
package app.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.binding2.CreditConfirmCancelDialogBinding
import com.ralmetia.loans.client.s__27013.R
import credit.controllers.CreditViewModel

class DialogFactory {
    fun createDialog(
        fragment: Fragment,
        request: () -> Unit,
        onExit: () -> Unit,
        title: String,
        message: String,
        confirmText: String,
        cancelText: String
    ): Dialog {
        val binding = CreditConfirmCancelDialogBinding.inflate(fragment.layoutInflater).apply {
            creditDialogTitle.text = title
            creditDialogMessage.text = message
            creditDialogPositiveButton.text = confirmText
            creditDialogCancelButton.text = cancelText
        }

        //create dialog
        val builder = AlertDialog.Builder(fragment.activity, android.R.style.ThemeOverlay_Material_ActionBar)
        builder.setView(binding.root)
        val dialog = builder.create()

        // Change status bar color

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            dialog.window?.statusBarColor = ContextCompat.getColor(fragment.requireActivity(), R.color.sn_color_white)

            dialog.window?.decorView?.windowInsetsController?.setSystemBarsAppearance(8, 8)
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dialog.window?.statusBarColor =
                ContextCompat.getColor(fragment.requireActivity(), R.color.sn_color_white)
            dialog.window?.navigationBarColor =
                ContextCompat.getColor(fragment.requireActivity(), R.color.sn_color_white)

            dialog.window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        binding.creditDialogPositiveButton.isEnabled = true

        // Scoped to the activity, so this instance is shared with the activity's other fragments
        // rather than owned by this one.
        val vm: CreditViewModel = ViewModelProvider(fragment.requireActivity())[CreditViewModel::class.java]

        //confirm click handler
        binding.creditDialogPositiveButton.setOnClickListener { onConfirmClick(request, vm, fragment, dialog, onExit, it) }

        //cancel click handler
        binding.creditDialogCancelButton.setOnClickListener { onCancelClick(dialog, it) }
        return dialog
    }

    companion object {
        private fun onConfirmClick(request: () -> Unit, vm: CreditViewModel, fragment: Fragment, dialog: AlertDialog, onExit: () -> Unit, it: View) {

            request()

            // Each tap adds a new observer tied to the fragment's view lifecycle. LiveData hands a
            // new active observer its latest value, so a loading that is already false closes the
            // dialog at once.
            vm.loading.observe(fragment.viewLifecycleOwner) {
                observeResult(dialog, onExit, it)
            }
        }

        private fun observeResult(dialog: AlertDialog, onExit: () -> Unit, it: Boolean) {
            // True means the work is still loading, so the dialog stays open. False dismisses it
            // before onExit runs.
            if (!it) {
                dialog.dismiss()
                onExit()
            }
        }

        private fun onCancelClick(dialog: AlertDialog, it: View) {
            dialog.dismiss()
        }

        /**
         * Creates a new DialogFactory on every call, so callers don't need an instance.
         */
        fun createDialog(
            fragment: Fragment,
            request: () -> Unit,
            onExit: () -> Unit,
            title: String,
            message: String,
            confirmText: String,
            cancelText: String
        ): Dialog {

            return DialogFactory().createDialog(fragment, request, onExit, title, message, confirmText, cancelText)
        }


    }
}
