/*
 * Suspend function that shows an info-level snackbar with a fixed placeholder message on the
 * scaffold's snackbar host. Only the message and level are supplied. Every other display field and
 * every callback keeps whatever defaults the snackbar data types declare.
 */
package app.ui

import app.scaffold.SNUIScaffoldState as AppScaffoldState
import app.scaffold.SNUISnackbarData as AppSnackbarData
import app.scaffold.SNUISnackbarDisplayData as AppSnackbarDisplayData
import app.scaffold.showSNUISnackbar as showAppSnackbar

suspend fun showInfoSnackbarCoroutine(scaffoldState: AppScaffoldState) {
  scaffoldState.snackbarHostState.showAppSnackbar(
    snuiSnackbarData = AppSnackbarData(
      snuiSnackbarDisplayData = AppSnackbarDisplayData(message = "Info Message would show here",
        snackbarLevel = AppSnackbarDisplayData.SnackbarLevel.INFO)
    )
  )
}
