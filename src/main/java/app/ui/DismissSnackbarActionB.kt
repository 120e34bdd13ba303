/*
 * Behaves the same as DismissSnackbarAction: it dismisses the host's current snackbar, or does
 * nothing if none is showing.
 */
package app.ui

import app.scaffold.SNUIScaffoldState as AppScaffoldState

class DismissSnackbarActionB(private val scaffoldState: AppScaffoldState) : () -> Unit {
  override fun invoke() {
    scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
  }
}
