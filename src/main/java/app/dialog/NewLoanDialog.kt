/*
 * Builds the dialog that asks the user to confirm starting a new loan application. createDialog
 * inflates a view binding and styles the system bars unless the host is NewMyLoanActivity. It then
 * loads the texts from activity.cRes by key and wires the controls. The checkbox handler keeps the
 * confirm button's enabled state equal to the checkbox, so confirming requires a ticked box.
 * Confirming dismisses the dialog and launches two activities, while the close and cancel buttons
 * only dismiss it.
 */
package app.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
import androidx.core.content.ContextCompat
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity
import com.ralmetia.loans.client.activities.NewMyLoanActivity
import com.ralmetia.loans.client.app.R
import app.ui.binding2.StartNewLoanAppDialogBinding
import app.loans.DashboardRouter

class NewLoanDialog {

  /**
   * An optional DashboardRouter lets the caller choose which loan screen opens on confirm; when it
   * is omitted, NewMyLoanActivity is used.
   */
  companion object DialogFactory {
    fun create(
      activity: SNAppCompatActivity,
      myLoanActivityResolver: DashboardRouter? = null,
    ): Dialog = NewLoanDialog().createDialog(
      activity,
      myLoanActivityResolver
    )
  }

  /**
   * Flips the checkbox state, then copies it to the confirm button. An unticked box becomes ticked
   * and enables the button, and a second click disables it again.
   */
  private fun onCheckboxClick(binding: StartNewLoanAppDialogBinding, view: View) {
    with(binding) {
      with(startDialogCheckbox) {
        checked = !checked
      }

      startDialogPositiveButton.isEnabled = startDialogCheckbox.checked
    }
  }

  private fun onDismissClick(
    dialog: AlertDialog,
    view: View,
  ) {
    dialog.dismiss()
  }

  private fun onConfirmClick(
    dialog: AlertDialog,
    activity: SNAppCompatActivity,
    myLoanActivityResolver: DashboardRouter?,
    view: View,
  ) {
    dialog.dismiss()

    // When no router is passed, the safe call yields null and the elvis operator falls back to
    // NewMyLoanActivity.
    val myLoanClass = myLoanActivityResolver?.activityClass() ?: NewMyLoanActivity::class.java

    activity.startActivity(Intent(activity, myLoanClass))
    // This activity is started after the loan screen, so it is the one placed above it in the
    // task. Its for_multi_loan_app extra is set to true.
    activity.startActivity(
      Intent(activity, EmbeddedLoanAppActivity::class.java)
        .putExtra("for_multi_loan_app", true),
    )
  }

  private fun onCancelClick(
    dialog: AlertDialog,
    view: View,
  ) {
    dialog.dismiss()
  }

  fun createDialog(
    activity: SNAppCompatActivity,
    myLoanActivityResolver: DashboardRouter?,
  ): Dialog {
    val layoutInflater = LayoutInflater.from(activity)
    val binding: StartNewLoanAppDialogBinding = StartNewLoanAppDialogBinding.inflate(layoutInflater)

    val builder = AlertDialog.Builder(activity, android.R.style.ThemeOverlay_Material_ActionBar)

    builder.setView(binding.root)

    val dialog: AlertDialog = builder.create()

    // Bar styling is skipped when the host is NewMyLoanActivity. Otherwise the same API split
    // applies: the insets controller on API 30 and above, and colours plus flags on API 26 to 29.
    if (activity !is NewMyLoanActivity) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        dialog.window?.setStatusBarColor(ContextCompat.getColor(activity, R.color.sn_color_white))
        dialog.window?.decorView?.windowInsetsController?.setSystemBarsAppearance(
          APPEARANCE_LIGHT_STATUS_BARS,
          APPEARANCE_LIGHT_STATUS_BARS,
        )
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        dialog.window?.setStatusBarColor(ContextCompat.getColor(activity, R.color.sn_color_white))
        dialog.window?.setNavigationBarColor(ContextCompat.getColor(activity, R.color.sn_color_white))
        dialog.window?.decorView?.systemUiVisibility =
          View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
      }
    }

    with(binding) {
      startDialogTitle.text = activity.cRes.getCustomString("new_loan_app_dialog_title")
      startDialogMessage.text = activity.cRes.getCustomString("new_loan_app_dialog_text")
      startDialogCheckbox.label = activity.cRes.getCustomString("new_loan_app_dialog_checkbox")
      startDialogCheckbox.onClick = View.OnClickListener({ view: View ->
        onCheckboxClick(
          binding,
          view,
        )
      })

      dialogCloseButton.setOnClickListener {
        onDismissClick(
          dialog,
          it,
        )
      }

      with(startDialogPositiveButton) {
        // The button starts as the checkbox stands, so it is disabled until the box is ticked.
        isEnabled = startDialogCheckbox.checked
        text = activity.cRes.getCustomString("new_loan_app_dialog_confirm_button")
        setOnClickListener { view: View ->
          onConfirmClick(
            dialog,
            activity,
            myLoanActivityResolver,
            view,
          )
        }
      }

      startDialogNegativeButton.setOnClickListener {
        onCancelClick(
          dialog,
          it,
        )
      }
    }

    return dialog
  }
}
