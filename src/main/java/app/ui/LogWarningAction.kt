/*
 * Action that writes a debug log entry under the snackbar test tag, reporting a warning.
 */
package app.ui

import android.util.Log

data object LogWarningAction : () -> Unit {
  override fun invoke() {
    Log.d("SNACKBAR TEST", "WARNING")
  }
}
