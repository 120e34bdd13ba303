package borrower.dashboard

import cards.CardModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.await

// Loads the draft documents of a folder and appends them to the given list.
internal class DraftFolderLoader(
    private val vm: BorrowerObsaFenViewModel,
    private val loanGuid: String?,
    private val userGuid: String,
    private val folderGuid: String,
    private val drafts: MutableList<CardModel.Document>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Runs as a coroutine block; returns once every document of the folder is added.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // A null loan guid is sent as an empty string; results are appended, so existing drafts in
        // the list are kept.
        vm.scannerUtils.getDocsByLoanGuids(loanGuid ?: "", userGuid, folderGuid).await()
            .forEach { c -> drafts.add(CardModel.Document(c)) }
    }
}
