/*
 * Waits two seconds, resets the view model's loading state and then presses back on the activity.
 * This runs only while the boolean state is true and the nav controller is on the folder route.
 */
package com.ralmetia.borrower.obsaFen.controllers

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import obsaFen.screens.Route
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DashboardBackPressCoroutine(
    private val loanFilters: NavHostController,
    private val fragment: BorrowerObsaFenFragment,
    private val session: State<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (session.value) {
            val currentRoute = loanFilters.currentDestination?.route
            val folderRoute = Route.FolderRoute.route
            if (currentRoute == folderRoute) {
                // delay can be cancelled, so cancelling the coroutine during this wait skips both
                // the reset and the back press.
                delay(2000)
                fragment.viewModelOf().resetLoading()
                fragment.requireActivity().onBackPressed()
            }
        }
    }
}
