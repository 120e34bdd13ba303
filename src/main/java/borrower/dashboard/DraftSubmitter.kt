/*
 * Sends one draft document's data, marks the document submitted or failed, and records the outcome
 * in the view model's screen state and ready flag.
 */
package borrower.dashboard

import app.json2.setValueSafe as setStatus
import cards.CardModel
import cards.CardModel.Document.SubmitStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.await

internal class DraftSubmitter(
    private val doc: CardModel.Document,
    private val vm: BorrowerObsaFenViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Drafts without data are skipped, leaving their status and the ready flag untouched.
        if (doc.docData == null) return
        val result = vm.scanTransporter.send(System.currentTimeMillis().toString(), doc.docData!!)
            .toSingleDefault(true)
            .await()

        if (result) {
            doc.submitStatus.setStatus(SubmitStatus.SUBMITTED)
            vm.screenState = vm.query.withSubmitted(doc)
        } else {
            doc.submitStatus.setStatus(SubmitStatus.FAILED)
        }

        // Ready only ever moves from true to false here, so once any submission clears it, it
        // stays false.
        if (vm.ready) {
            vm.ready = result
        }
    }
}
