package snui

import androidx.compose.material.SnackbarHostState
import app.scaffold.SNUISnackbarData
import app.scaffold.showSNUISnackbar as showAppSnackbar

/** app.scaffold's showSNUISnackbar under the package some screens import it from. */
suspend fun SnackbarHostState.showSNUISnackbar(snuiSnackbarData: SNUISnackbarData) = showAppSnackbar(snuiSnackbarData)
