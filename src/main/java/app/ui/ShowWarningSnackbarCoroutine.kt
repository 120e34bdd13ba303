/*
 * Suspend function that shows a warning-level snackbar on the scaffold's host, with a message, a
 * subtitle and a raw string as its action label. A click runs DismissSnackbarActionB, and the
 * dismiss callback logs a warning entry.
 */
package app.ui

import app.scaffold.SNUIScaffoldState as AppScaffoldState
import app.scaffold.SNUISnackbarData as AppSnackbarData
import app.scaffold.SNUISnackbarDisplayData as AppSnackbarDisplayData
import app.scaffold.showSNUISnackbar as showAppSnackbar

suspend fun showWarningSnackbarCoroutine(scaffoldState: AppScaffoldState) {
  scaffoldState.snackbarHostState.showAppSnackbar(
    snuiSnackbarData = AppSnackbarData(
      snuiSnackbarDisplayData = AppSnackbarDisplayData(message = "Warning Message would show here",
        subTitle = "With a subtitle here",
        actionLabel = "sn-icon-exit",
        snackbarLevel = AppSnackbarDisplayData.SnackbarLevel.WARNING),
      onClick = DismissSnackbarActionB(scaffoldState),
      onDismiss = LogWarningAction
    )
  )
}
