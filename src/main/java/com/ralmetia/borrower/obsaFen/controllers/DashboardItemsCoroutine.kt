/*
 * Shows the first queued snackbar on the scaffold's host. It passes a copy whose block runs the
 * item's own onDismiss and then has the view model clear its snackbars.
 */
package com.ralmetia.borrower.obsaFen.controllers

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import app.scaffold.SNUIScaffoldState
import app.scaffold.SNUISnackbarData
import app.scaffold.showSNUISnackbar

internal class DashboardItemsCoroutine(
    private val items: State<List<SNUISnackbarData>>,
    private val scaffold: MutableState<SNUIScaffoldState>,
    private val fragment: BorrowerObsaFenFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This early return matters: first() throws on an empty list.
        if (items.value.isEmpty()) return
        val data = items.value.first()
        val scaffoldState = scaffold.value.snackbarHostState
        // Inside the block, onDismiss runs before clearSnackbars, so the item's callback still
        // fires before the queue is cleared.
        val dismissData = data.copy {
            data.onDismiss()
            fragment.viewModelOf().clearSnackbars()
        }
        scaffoldState.showSNUISnackbar(dismissData)
    }
}
