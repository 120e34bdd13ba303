/*
 * Action that writes a debug log entry under the snackbar test tag, reporting success.
 */
package app.ui

import android.util.Log

data object LogSuccessAction : () -> Unit {
  override fun invoke() {
    Log.d("SNACKBAR TEST", "SUCCESS")
  }
}
