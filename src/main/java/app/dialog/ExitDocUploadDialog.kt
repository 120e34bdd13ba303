/*
 * Builds the confirmation dialog for leaving document upload while drafts exist. The companion
 * factory makes a fresh instance and calls createDialog. createDialog inflates the layout, styles
 * the system bars by API level, fills in the pluralised message and wires three buttons. Each
 * button handler dismisses the dialog first.
 */
package app.dialog

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.os.Build
import android.view.View
import android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.loans.client.app.R
import app.api2.ViewIds

class ExitDocUploadDialog {

  companion object DialogFactory {
    fun create(
      activity: Activity,
      draftsCount: Int,
    ): Dialog = ExitDocUploadDialog().createDialog(
      activity,
      draftsCount,
    )
  }

  private fun onCloseClick(
    dialog: AlertDialog,
    view: View,
  ) {
    dialog.dismiss()
  }

  private fun onLaterClick(
    dialog: AlertDialog,
    view: View,
  ) {
    dialog.dismiss()
  }

  /**
   * Dismisses the dialog, then zeroes the dashboard's pendingChangesCount before triggering back,
   * so the back handling sees no pending changes.
   */
  private fun onOpenDashboardClick(
    dialog: AlertDialog,
    activity: Activity,
    view: View,
  ) {
    dialog.dismiss()

    (activity as BorrowerDashboardActivity?)?.pendingChangesCount = 0

    activity.onBackPressed()
  }

  fun createDialog(
    activity: Activity,
    draftsCount: Int,
  ): Dialog {
    val contentView: View = activity.layoutInflater.inflate(R.layout.exit_doc_upload_dialog, null)
    val builder = AlertDialog.Builder(activity, android.R.style.ThemeOverlay_Material_ActionBar)
    builder.setView(contentView)

    val dialog = builder.create()

    // On API 30 and above, dark status-bar icons are requested through the insets controller. API
    // 26 to 29 use the older visibility flags and also recolour the navigation bar. Below API 26
    // the bars are left unstyled.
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

    // The draft count picks the plural form and also fills its placeholder, so 1 selects the
    // singular text and 3 selects the plural text with "3" inserted.
    contentView.findViewById<TextView>(ViewIds.exitDialogText).text =
      activity.resources.getQuantityString(
        R.plurals.doc_exit_dialog_text,
        draftsCount,
        draftsCount,
      )
    contentView.findViewById<Button>(ViewIds.exitDialogLaterButton).isEnabled = true

    contentView.findViewById<ImageButton>(ViewIds.exitDialogCloseButton)
      .setOnClickListener { onCloseClick(dialog, it) }

    contentView.findViewById<Button>(ViewIds.exitDialogLaterButton)
      .setOnClickListener { onLaterClick(dialog, it) }

    contentView.findViewById<Button>(ViewIds.exitDialogOpenDashboardButton)
      .setOnClickListener { onOpenDashboardClick(dialog, activity, it) }

    return dialog
  }
}
