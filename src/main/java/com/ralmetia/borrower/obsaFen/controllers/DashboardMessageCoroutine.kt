/*
 * When the string state is non-null, this pops the back stack if the view model has a folder guid
 * and waits 100 ms. It then cancels the view model's load job, navigates to the folder route built
 * from the string and resets the navigation target.
 */
package com.ralmetia.borrower.obsaFen.controllers

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import obsaFen.screens.Route
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DashboardMessageCoroutine(
    private val fragment: BorrowerObsaFenFragment,
    private val loanFilters: NavHostController,
    private val session: State<String?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null value skips the whole sequence, including the load-job cancel.
        if (session.value == null) return
        if (fragment.viewModelOf().getFolderGuid() != null) {
            loanFilters.popBackStack()
        }
        delay(100)
        fragment.viewModelOf().getLoadJob().cancel()
        loanFilters.navigate(
            Route.FolderRoute.createRoute(
                if (!session.value.isNullOrBlank()) {
                    session.value ?: "empty"
                } else {
                    "empty"
                }
            )
        )
        fragment.viewModelOf().resetNavigationTarget()
    }
}
