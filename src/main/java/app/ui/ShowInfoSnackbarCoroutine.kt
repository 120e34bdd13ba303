package app.ui

import app.scaffold.AppScaffoldState
import app.scaffold.AppSnackbarData
import app.scaffold.AppSnackbarDisplayData
import app.scaffold.showAppSnackbar

/**
 * Sets only the title and INFO level; every other field, including both actions, keeps its
 * default.
 */
suspend fun showInfoSnackbarCoroutine(scaffoldState: AppScaffoldState) {
  scaffoldState.snackbarHostState.showAppSnackbar(
    snackbarData = AppSnackbarData(
      snackbarDisplayData = AppSnackbarDisplayData(title = "Info Message would show here",
        level = AppSnackbarDisplayData.SnackbarLevel.INFO)
    )
  )
}
