/*
 * Function objects that hold the view model and the draft they act on, used as coroutine blocks
 * and failure callbacks for uploading scanned drafts. A batch waits on each draft's submit job,
 * and a successful upload updates the card and the drafts list. The failure handler retries a
 * missing file once. A failure clears the view model's ready flag, and the batch-end handler
 * publishes that flag, resets it and reloads the folder.
 */
package app.loan.mapping2

import app.json2.setValueIfChanged
import cards.CardModel
import cards.CardModel.Document.SubmitStatus
import java.io.FileNotFoundException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx2.await

// The coroutine blocks and handlers of BorrowerDashboardViewModel's draft uploads.

/** Uploads one draft; when the upload completes the card shows SUBMITTED and leaves the drafts. */
internal class SubmitDraftCoroutine(
    private val draft: CardModel.Document,
    private val vm: BorrowerDashboardViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val docData = draft.docData ?: return
        // The current time in milliseconds serves as the upload's request id.
        vm.scanTransporter.upload(System.currentTimeMillis().toString(), docData).await()
        draft.submitStatus.setValueIfChanged(SubmitStatus.SUBMITTED)
        // Removal is by identity, so only this exact draft object leaves the list; a null list
        // counts as empty.
        vm.drafts.setValueIfChanged(vm.drafts.value.orEmpty().filter { it !== draft })
        vm.screenState = vm.query.removeDraft(draft)
    }
}

/** A missing file is retried once; any other error, or a second miss, marks the draft FAILED. */
internal class SubmitFailureHandler(
    private val attemptedOnce: Boolean,
    private val vm: BorrowerDashboardViewModel,
    private val draft: CardModel.Document,
) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        // The retry passes true, so a second FileNotFoundException lands in the else branch
        // instead of retrying again.
        if (error is FileNotFoundException && !attemptedOnce) {
            vm.submitDraft(draft, true)
        } else {
            draft.submitStatus.setValueIfChanged(SubmitStatus.FAILED)
            // Cleared here so the batch-end handler publishes false even when the batch ends
            // without a cause.
            vm.ready = false
            vm.reportSubmitError(error)
        }
    }
}

/** One draft of a batch: returns when its upload has ended. */
internal class SubmitDraftsCoroutine(
    private val vm: BorrowerDashboardViewModel,
    private val draft: CardModel.Document,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // join waits for the draft's job to end without rethrowing its failure, so one bad draft
        // doesn't abort this block.
        vm.submitDraft(draft).join()
    }
}

/** Runs when every upload of a batch has ended: the folder is reloaded to show what was sent. */
internal class DraftsErrorHandler(
    private val vm: BorrowerDashboardViewModel,
    private val showServerError: Boolean,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (cause != null && showServerError) vm.reportSubmitError(cause)
        // Must read ready before the reset below. With a null cause but one earlier failed draft,
        // ready is false and readyFlow gets false; the reset then readies the next batch.
        vm.readyFlow.value = cause == null && vm.ready
        vm.ready = true
        vm.loadDashboardFolder()
    }
}

/** Reads the unsent drafts of the selected folder from the scanner's store into the drafts. */
internal class LoadFolderCoroutine(
    private val vm: BorrowerDashboardViewModel,
    private val loanAppGuid: String?,
    private val loanGuid: String?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val docs = vm.scannerUtils.getDocsByLoanGuids(vm.selectedFolder ?: "", loanAppGuid, loanGuid).await()
        vm.drafts.setValueIfChanged(docs.map { CardModel.Document(it) })
    }
}
