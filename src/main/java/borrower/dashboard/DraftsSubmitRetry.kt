/*
 * Resubmits one draft and suspends until that submission job finishes.
 */
package borrower.dashboard

import cards.CardModel
import kotlinx.coroutines.CoroutineScope

internal class DraftsSubmitRetry(
    private val vm: BorrowerObsaFenViewModel,
    private val doc: CardModel.Document,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // join waits for completion and does not rethrow the job's own failure.
        vm.submitDraft(doc).join()
    }
}
