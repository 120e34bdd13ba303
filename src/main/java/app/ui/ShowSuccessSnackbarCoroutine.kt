package app.ui

import app.scaffold.AppScaffoldState
import app.scaffold.AppSnackbarData
import app.scaffold.AppSnackbarDisplayData
import app.scaffold.showAppSnackbar

/**
 * Suspend function, so call it from a coroutine. The click action dismisses the current snackbar;
 * the dismiss action only logs.
 */
suspend fun showSuccessSnackbarCoroutine(scaffoldState: AppScaffoldState) {
  scaffoldState.snackbarHostState.showAppSnackbar(
    snackbarData = AppSnackbarData(
      snackbarDisplayData = AppSnackbarDisplayData(title = "Success Message would show here",
        subText = "With a subtitle here",
        buttonText = "Dismiss",
        level = AppSnackbarDisplayData.SnackbarLevel.SUCCESS),
      actionOnClick = DismissSnackbarAction(scaffoldState),
      actionOnDismiss = LogSuccessAction
    )
  )
}
