/*
 * Action that dismisses whichever snackbar the scaffold's host is showing. The safe call makes it
 * do nothing when no snackbar is shown.
 */
package app.ui

import app.scaffold.SNUIScaffoldState as AppScaffoldState

class DismissSnackbarAction(private val scaffoldState: AppScaffoldState) : () -> Unit {
  override fun invoke() {
    scaffoldState.snackbarHostState.currentSnackbarData?.dismiss()
  }
}
