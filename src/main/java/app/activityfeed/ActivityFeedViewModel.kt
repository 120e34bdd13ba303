package app.activityfeed

import androidx.lifecycle.MutableLiveData
import app.loans2.LoanTask
import app.contacts3.LoProfile
import app.json2.LiveDataUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext

suspend fun ActivityFeedViewModel.loadLoProfile(data: MutableLiveData<LoProfile>) {
    val loProfile = profileProvider.getLoProfile(false).await()
    data.value = loProfile
}

/**
 * Sends only the guid of the one task passed in, wrapped in a single-item list.
 */
suspend fun ActivityFeedViewModel.completeAllTasks(tasks: LoanTask) {
    val guids = arrayListOf(tasks.guid)
    activityFeedUtils.markLoanTaskComplete(guids).await()
}

suspend fun ActivityFeedViewModel.reloadCompletedTasks() {
    updateLocalLoanTask(completedGuids)
}

// Error handler used when undoing a task mutation fails.
val undoMutationFailed: (Exception) -> Boolean = { false }

suspend fun ActivityFeedViewModel.undoMutation(
    doZero: Boolean,
    clearPending: Boolean,
): Boolean {
    // Restores the saved summary snapshot, then clears the saved state so a repeat call restores
    // nothing.
    if (summaryState != null) {
        summary.value = summaryState
        LiveDataUtils.clear(summary)
        summaryState = null
    }
    // Restores the task list in the same way as the summary above.
    if (taskListState != null) {
        loanTasksData.value = taskListState
        LiveDataUtils.clear(loanTasksData)
        taskListState = null
    }

    // The mutation runs on Dispatchers.Default; the restores above stay on the calling context.
    withContext(Dispatchers.Default) {
        val guids = completedGuids
        activityFeedUtils.markLoanTaskCompleteMutation(guids, doZero).await()
        // clearPending() runs only when the flag is false.
        if (!clearPending) {
            this@undoMutation.clearPending()
        }
    }
    // Returns true on every path that completes; a failing await propagates out instead.
    return true
}
