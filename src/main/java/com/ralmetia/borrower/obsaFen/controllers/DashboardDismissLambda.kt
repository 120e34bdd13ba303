/*
 * Dismisses the snackbar the scaffold's host is showing, and does nothing when none is shown.
 */
package com.ralmetia.borrower.obsaFen.controllers

import androidx.compose.runtime.MutableState
import app.scaffold.SNUIScaffoldState

internal class DashboardDismissLambda(
    private val scaffold: MutableState<SNUIScaffoldState>
) : () -> Unit {
    override fun invoke() {
        scaffold.value.snackbarHostState.currentSnackbarData?.dismiss()
    }
}
