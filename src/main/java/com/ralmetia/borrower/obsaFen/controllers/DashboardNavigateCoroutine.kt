/*
 * For a non-null card, this hands the card and the nav controller to the host activity's
 * dispatchAction and then clears the view model's selected draft.
 */
package com.ralmetia.borrower.obsaFen.controllers

import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import cards.CardModel

internal class DashboardNavigateCoroutine(
    private val fragment: BorrowerObsaFenFragment,
    private val loanFilters: NavHostController,
    private val session: State<CardModel?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (session.value != null) {
            // The hard cast throws ClassCastException if the fragment sits in any other activity.
            val activity = fragment.requireActivity() as BorrowerObsaFenActivity
            activity.dispatchAction(session.value, loanFilters)
            fragment.viewModelOf().setSelectedDraft(null)
        }
    }
}
