package app.ui

import app.scaffold.AppScaffoldState
import app.scaffold.AppSnackbarData
import app.scaffold.AppSnackbarDisplayData
import app.scaffold.showAppSnackbar

/**
 * Only the title and ERROR level are set. Subtext, button text and the dismiss action keep their
 * declared defaults.
 */
suspend fun showErrorSnackbarCoroutine(scaffoldState: AppScaffoldState) {
  scaffoldState.snackbarHostState.showAppSnackbar(
    snackbarData = AppSnackbarData(
      snackbarDisplayData = AppSnackbarDisplayData(title = "Error Message would show here",
        level = AppSnackbarDisplayData.SnackbarLevel.ERROR),
      actionOnClick = NoOpActionE
    )
  )
}
