/*
 * Sets the view model's drafts flag from the current route. The edit-draft route sets it to false,
 * the folder route sets it to whether loanTasks.items is non-empty, and other routes leave it as
 * it is.
 */
package com.ralmetia.borrower.obsaFen.controllers

import androidx.navigation.NavHostController
import obsaFen.screens.Route
import kotlinx.coroutines.CoroutineScope

internal class DashboardRefreshCoroutine(
    private val loanFilters: NavHostController,
    private val fragment: BorrowerObsaFenFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (loanFilters.currentDestination?.route == Route.EditDraftRoute.route) {
            fragment.viewModelOf().setHasDrafts(false)
        }

        if (loanFilters.currentDestination?.route == Route.FolderRoute.route) {
            fragment.viewModelOf().setHasDrafts(fragment.viewModelOf().loanTasks.items.isNotEmpty())
        }
    }
}
