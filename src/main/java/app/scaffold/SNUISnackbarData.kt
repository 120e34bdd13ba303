/*
 * Pairs snackbar display data with click and dismiss callbacks, which default to no-ops.
 */
package app.scaffold

data class SNUISnackbarData(
    val snuiSnackbarDisplayData: SNUISnackbarDisplayData,
    val dismissOnClick: Boolean = true,
    val onClick: () -> Unit = {},
    val onDismiss: () -> Unit = {},
)
