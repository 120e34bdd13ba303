/*
 * Builds an exit confirmation dialog from an inflated binding inside an AlertDialog with a
 * Material action bar theme overlay. It makes the dialog window's system bars white with dark
 * icons, using the insets controller on Android R and later and the older visibility flags on O
 * through Q. The positive button dismisses the dialog, runs the caller's callback and then
 * finishes the activity. The negative button only dismisses. The dialog is returned unshown, so
 * the caller must call show().
 */
package app.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.os.Build
import android.view.View
import android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
import androidx.core.content.ContextCompat
import app.ui.binding2.ExitLoanAppDialogBinding
import com.ralmetia.loans.client.s__27013.R

class ExitDialog {

    companion object {
        fun create(activity: Activity, onExit: () -> Unit): Dialog {
            return ExitDialog().createDialog(activity, onExit)
        }
    }

    fun createDialog(activity: Activity, onExit: () -> Unit): Dialog {
        val view = ExitLoanAppDialogBinding.inflate(activity.layoutInflater)
        val builder = AlertDialog.Builder(activity, android.R.style.ThemeOverlay_Material_ActionBar)
        builder.setView(view.root)
        val dialog = builder.create()

        // On R and later only the status bar is recolored; the navigation bar is tinted only in
        // the O to Q branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            dialog.window?.statusBarColor = ContextCompat.getColor(activity, R.color.sn_color_white)
            dialog.window?.decorView?.windowInsetsController?.
                setSystemBarsAppearance(APPEARANCE_LIGHT_STATUS_BARS, APPEARANCE_LIGHT_STATUS_BARS)
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dialog.window?.statusBarColor = ContextCompat.getColor(activity, R.color.sn_color_white)
            dialog.window?.navigationBarColor = ContextCompat.getColor(activity, R.color.sn_color_white)
            // Assigning systemUiVisibility replaces any flags already on the decor view rather
            // than adding to them.
            dialog.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR

        }

        view.exitDialogPositiveButton.isEnabled = true
        view.exitDialogPositiveButton.setOnClickListener {
            // Dismissing first, then running onExit, means the callback runs before finish() is
            // called on the activity.
            dialog.dismiss()
            onExit()
            activity.finish()
        }

        view.exitDialogNegativeButton.setOnClickListener {
            dialog.dismiss()
        }

        return dialog
    }
}
