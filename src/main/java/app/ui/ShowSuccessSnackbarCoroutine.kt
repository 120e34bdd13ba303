/*
 * Suspend function that shows a success-level snackbar on the scaffold's host, with a message, a
 * subtitle and a "Dismiss" action label. A click runs DismissSnackbarAction, and the dismiss
 * callback logs a success entry for testing.
 */
package app.ui

import app.scaffold.SNUIScaffoldState as AppScaffoldState
import app.scaffold.SNUISnackbarData as AppSnackbarData
import app.scaffold.SNUISnackbarDisplayData as AppSnackbarDisplayData
import app.scaffold.showSNUISnackbar as showAppSnackbar

suspend fun showSuccessSnackbarCoroutine(scaffoldState: AppScaffoldState) {
  scaffoldState.snackbarHostState.showAppSnackbar(
    snuiSnackbarData = AppSnackbarData(
      snuiSnackbarDisplayData = AppSnackbarDisplayData(message = "Success Message would show here",
        subTitle = "With a subtitle here",
        actionLabel = "Dismiss",
        snackbarLevel = AppSnackbarDisplayData.SnackbarLevel.SUCCESS),
      onClick = DismissSnackbarAction(scaffoldState),
      onDismiss = LogSuccessAction
    )
  )
}
