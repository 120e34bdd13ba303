package obsaFen.screens

import androidx.navigation.NavController
import app.document.Document
import app.loan.mapping2.BorrowerDashboardViewModel
import cards.CardModel

/**
 * Submits the draft card matching the document by timestamp, then leaves the current screen.
 */
internal class SelectDocAction(private val vm: BorrowerDashboardViewModel, private val navController: NavController, private val document: Document) : () -> Unit {
    override fun invoke() {
        // falls back to an empty document card when no draft card matches the document
        val card = vm.draftState.cards.firstOrNull { card -> card.docData?.timestamp == document.timestamp } ?: CardModel.Document()
        // Always sends exactly one card, even when only the empty fallback was found.
        vm.submitDrafts(listOf(card), false)
        navController.popBackStack()
    }
}
