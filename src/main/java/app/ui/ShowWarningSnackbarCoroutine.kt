package app.ui

import app.scaffold.AppScaffoldState
import app.scaffold.AppSnackbarData
import app.scaffold.AppSnackbarDisplayData
import app.scaffold.showAppSnackbar

/**
 * Mirrors the success variant at WARNING level, with DismissSnackbarActionB handling clicks and
 * LogWarningAction passed for dismissal.
 */
suspend fun showWarningSnackbarCoroutine(scaffoldState: AppScaffoldState) {
  scaffoldState.snackbarHostState.showAppSnackbar(
    snackbarData = AppSnackbarData(
      snackbarDisplayData = AppSnackbarDisplayData(title = "Warning Message would show here",
        subText = "With a subtitle here",
        buttonText = "sn-icon-exit",
        level = AppSnackbarDisplayData.SnackbarLevel.WARNING),
      actionOnClick = DismissSnackbarActionB(scaffoldState),
      actionOnDismiss = LogWarningAction
    )
  )
}
