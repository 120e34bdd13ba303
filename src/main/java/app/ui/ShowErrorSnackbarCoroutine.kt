/*
 * Suspend function that shows an error-level snackbar with a fixed placeholder message on the
 * scaffold's snackbar host. Its click callback is the empty NoOpActionE. It passes no subtitle,
 * action label or dismiss callback, so those take whatever defaults the data types declare.
 */
package app.ui

import app.scaffold.SNUIScaffoldState as AppScaffoldState
import app.scaffold.SNUISnackbarData as AppSnackbarData
import app.scaffold.SNUISnackbarDisplayData as AppSnackbarDisplayData
import app.scaffold.showSNUISnackbar as showAppSnackbar

suspend fun showErrorSnackbarCoroutine(scaffoldState: AppScaffoldState) {
  scaffoldState.snackbarHostState.showAppSnackbar(
    snuiSnackbarData = AppSnackbarData(
      snuiSnackbarDisplayData = AppSnackbarDisplayData(message = "Error Message would show here",
        snackbarLevel = AppSnackbarDisplayData.SnackbarLevel.ERROR),
      onClick = NoOpActionE
    )
  )
}
