package app.activityfeed

import androidx.lifecycle.MutableLiveData
import app.loans2.LoanTask
import app.contacts3.LoProfile
import app.json2.LiveDataUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import actions.ActivityFeedUtils
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.contacts3.LinksResponse
import app.contacts4.LinksRepository
import app.contacts4.ProfileProvider
import app.device.MessageMetaData
import app.loan.Appraisal
import app.loans2.AbstractLoanTask
import app.loans2.ActivityFeedHomeScreenData
import app.loans2.ActivityFeedResponse
import app.loans2.ActivityFeedSettings
import app.loans2.FeedSetting
import app.loans2.AggregatedLoanTask
import app.loans2.LoanTaskPage
import app.loans2.ResolvedLoanTaskPage
import app.messages.MessagesViewModel
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import java.util.AbstractMap
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.rx2.awaitSingleOrNull
import app.json2.setValueSafe

suspend fun ActivityFeedViewModel.loadLoProfile(data: MutableLiveData<LoProfile>) {
    val loProfile = profileProvider.getCurrentProfile(false).awaitSingleOrNull()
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
        summary.setValueSafe(summaryState)
        LiveDataUtils.clear(summary)
        summaryState = null
    }
    // Restores the task list in the same way as the summary above.
    if (taskListState != null) {
        loanTasksData.setValueSafe(taskListState)
        LiveDataUtils.clear(loanTasksData)
        taskListState = null
    }

    // The mutation runs on Dispatchers.Default; the restores above stay on the calling context.
    withContext(Dispatchers.Default) {
        val guids = completedGuids
        activityFeedUtils.markLoanTaskCompleteMutation(guids, doZero)
        // clearPending() runs only when the flag is false.
        if (!clearPending) {
            this@undoMutation.clearPending()
        }
    }
    // Returns true on every path that completes; a failing await propagates out instead.
    return true
}

/**
 * The activity feed's state, shared by ActivityFeedActivity and its fragments (activityViewModels):
 * the loan officer's profile, the loan tasks (unresolved ones, resolved ones paged), the home
 * screen summary, the quick links, the notifications count, and what the last task mutation
 * changed, so it can be undone (ActivityFeedViewModel.kt).
 */
class ActivityFeedViewModel(app: Application) : SNBaseViewModel(app) {

    @Inject
    lateinit var profileProvider: ProfileProvider

    @Inject
    lateinit var linksRepository: LinksRepository

    @Inject
    lateinit var messagesViewModel: MessagesViewModel

    init {
        GlobalApplication.component.inject(this)
    }

    val activityFeedUtils: ActivityFeedUtils by lazy { ActivityFeedUtils(snServiceProvider) }

    // region screen state set by the fragments: title, main menu, settings menu
    val errorMessage = MutableLiveData<String>()
    val loading = MutableLiveData<Boolean>()
    val refreshingState = MutableLiveData<Boolean>()

    /** The toolbar title of the shown page. */
    val titleLive: LiveData<String> get() = errorMessage

    /** Whether the toolbar shows the menu and profile buttons (the home page). */
    val menuLive: LiveData<Boolean> get() = loading

    /** Whether the toolbar offers the task menu (mark all resolved, settings). */
    val refreshingLive: LiveData<Boolean> get() = refreshingState

    /** 0 home page, 1 task page, 2 aggregated task list. */
    @set:JvmName("assignMode")
    var mode = 0

    fun setMode(newMode: Int) {
        mode = newMode
    }
    // endregion

    // region profile
    private val profileData = MutableLiveData<LoProfile>()
    val profileLive: LiveData<LoProfile> get() = profileData

    /** The servicer whose tasks are shown; set from the profile when it arrives. */
    var servicerId = ""
    var loanTaskGuid = ""

    init {
        launchWithDefaults { loadLoProfile(profileData) }
    }

    private suspend fun currentServicerGuid(): String = servicerId.ifEmpty {
        profileData.value?.contactID?.guid
            ?: profileProvider.getCurrentProfile(false).awaitSingleOrNull()?.contactID?.guid
            ?: ""
    }
    // endregion

    // region loan tasks
    val loanTasksData = MutableLiveData<ActivityFeedResponse?>()
    var taskListState: ActivityFeedResponse? = null

    /** The unresolved and resolved loan tasks (never null to observers). */
    val loanTasks: LiveData<ActivityFeedResponse> = nonNull(loanTasksData)

    var hasMore = true
    /** Cursor of the aggregated task page loaded next. */
    var cursor = ""
    /** Cursor of the resolved task page loaded next. */
    var nextPageKey = ""

    /** The aggregated group shown by the aggregated task list: its event id and its place in the list. */
    var pendingEvent: Pair<String, Int>? = null

    fun hasPendingEvent(): Boolean = pendingEvent != null

    fun clearPending() {
        pendingEvent = null
    }

    /** pendingEvent as key (event id) and value (position in the unresolved list). */
    val aggregatedCount: Map.Entry<String, Int>
        get() = (pendingEvent ?: ("" to 0)).let { AbstractMap.SimpleEntry(it.first, it.second) }

    fun loadLoanTasks(): Job = launchWithDefaults {
        loanTasksData.value = activityFeedUtils.fetchLoanTasks(currentServicerGuid()).await()
    }

    fun refresh() {
        loadLoanTasks()
    }

    /** Reloads the tasks for the page in the given mode. */
    fun fetchTasks(newMode: Int) {
        mode = newMode
        loadLoanTasks()
    }

    fun loadFeed(guid: String) {
        loadLoanTasks()
        loadHomeScreenData(guid)
        showMessages()
    }

    /** Loads the tasks of the aggregated group at taskIndex into that group and republishes the list. */
    fun fetchAggregatedLoanTask(eventId: String, taskIndex: Int): Job = launchWithDefaults {
        val tasks = activityFeedUtils.fetchAggregatedLoanTask(currentServicerGuid(), eventId, "").await()
        val response = loanTasksData.value ?: activityFeedUtils.fetchLoanTasks(currentServicerGuid()).await()
        (response.unfinishedLoanTasks.getOrNull(taskIndex) as? AggregatedLoanTask)?.loanTasks = tasks
        loanTasksData.value = response
    }

    private val pagedAggregatedData = MutableLiveData<LoanTaskPage>()
    val pagedAggregatedLive: LiveData<LoanTaskPage> get() = pagedAggregatedData

    fun loadPagedAggregatedTasks(eventId: String, taskIndex: Int): Job = launchWithDefaults {
        val page = activityFeedUtils.fetchPagedAggregatedTasks(currentServicerGuid(), eventId, cursor).await()
        (loanTasksData.value?.unfinishedLoanTasks?.getOrNull(taskIndex) as? AggregatedLoanTask)?.loanTasks?.addAll(page.loanTasks)
        pagedAggregatedData.value = page
    }

    private val pagedResolvedData = MutableLiveData<ResolvedLoanTaskPage>()
    val pagedResolvedLive: LiveData<ResolvedLoanTaskPage> get() = pagedResolvedData

    fun loadPagedResolvedTasks(): Job = launchWithDefaults {
        val page = activityFeedUtils.fetchPagedResolvedTasks(currentServicerGuid(), nextPageKey).await()
        loanTasksData.value?.completedLoanTasks?.addAll(page.loanTasks)
        pagedResolvedData.value = page
    }

    /** The guids the last mutation completed, and the ones the undo snackbar counts. */
    var completedGuids = ArrayList<String>()
    val tasksToUndo = ArrayList<String>()

    /**
     * Completes the unresolved task at position (or the one with taskGuid), keeping the state
     * before it for an undo, then reloads the tasks.
     */
    suspend fun loadPagedTasks(position: Int, taskGuid: String? = null) {
        val guid = taskGuid ?: (loanTasksData.value?.unfinishedLoanTasks?.getOrNull(position) as? LoanTask)?.guid
        completeTasks(listOfNotNull(guid))
    }

    /** Completes the task at position of the aggregated group at aggregatedIndex. */
    suspend fun loadPagedTasks(aggregatedIndex: Int, position: Int) {
        val group = loanTasksData.value?.unfinishedLoanTasks?.getOrNull(aggregatedIndex) as? AggregatedLoanTask
        completeTasks(listOfNotNull(group?.loanTasks?.getOrNull(position)?.guid))
    }

    private suspend fun completeTasks(guids: List<String>) {
        if (guids.isEmpty()) return
        summaryState = summary.value
        taskListState = loanTasksData.value?.copyDeep()
        completedGuids = ArrayList(guids)
        tasksToUndo.addAll(guids)
        activityFeedUtils.markLoanTaskComplete(completedGuids).await()
        updateLocalLoanTask(completedGuids)
    }

    /** A card's action resolved (state 1) or reopened (state 0) the tasks. */
    fun mutateLoanTask(guids: ArrayList<String>, action: Int, state: Int): Job = launchWithDefaults {
        completedGuids = guids
        activityFeedUtils.markLoanTaskComplete(guids, state != 0).await()
        loadLoanTasks()
    }

    /** Marks the given tasks resolved in the shown list. */
    suspend fun updateLocalLoanTask(guids: List<String>) {
        val response = loanTasksData.value ?: return
        response.unfinishedLoanTasks.forEach { task ->
            when (task) {
                is LoanTask -> if (task.guid in guids) task.resolved = true
                is AggregatedLoanTask -> task.loanTasks.forEach { if (it.guid in guids) it.resolved = true }
            }
        }
        loanTasksData.setValueSafe(response)
    }

    /** Drops resolved tasks (and emptied groups) from the unresolved list. */
    suspend fun removeResolved() {
        val response = loanTasksData.value ?: return
        response.unfinishedLoanTasks.removeAll { it is LoanTask && it.resolved }
        response.unfinishedLoanTasks.filterIsInstance<AggregatedLoanTask>().forEach { group -> group.loanTasks.removeAll { it.resolved } }
        loanTasksData.postValue(response)
    }

    /** Removes the first unresolved item (the pro tip card). */
    fun dismissFirstTask() {
        val response = loanTasksData.value ?: return
        if (response.unfinishedLoanTasks.isNotEmpty()) response.unfinishedLoanTasks.removeAt(0)
        loanTasksData.value = response
    }

    suspend fun markAllResolved() = activityFeedUtils.markAllTasksComplete()

    /** Marks every task of the aggregated group at aggregatedIndex resolved in the shown list. */
    fun markAllResolvedAggregate(aggregatedIndex: Int) {
        val group = loanTasksData.value?.unfinishedLoanTasks?.getOrNull(aggregatedIndex) as? AggregatedLoanTask ?: return
        group.loanTasks.forEach { it.resolved = true }
        loanTasksData.postValue(loanTasksData.value)
    }

    /** Completes the aggregated group on the server; the completed task guids. */
    suspend fun collectResolved(eventId: String) = activityFeedUtils.markAggregatedTasksComplete(eventId)
    // endregion

    // region home page: summary, links, notifications, settings
    val summary = MutableLiveData<ActivityFeedHomeScreenData?>()
    var summaryState: ActivityFeedHomeScreenData? = null

    val homeScreenData: LiveData<ActivityFeedHomeScreenData> = nonNull(summary)

    fun loadHomeScreenData(guid: String): Job = launchWithDefaults {
        summary.value = activityFeedUtils.fetchHomeScreenLoanTasks(guid.ifEmpty { currentServicerGuid() }).await()
    }

    private val linksData = MutableLiveData<LinksResponse>()
    val links: LiveData<LinksResponse> get() = linksData

    fun loadLinks() {
        addDisposable(linksRepository.getLinksResponse(false).subscribe({ linksData.postValue(it) }, { logUtils.reportError(it) }))
    }

    val messageLiveData: LiveData<MessageMetaData> get() = messagesViewModel.liveMessages

    /** Refreshes the unread notifications count shown on the messages card. */
    fun showMessages() {
        messagesViewModel.refreshUnseen()
    }

    private val settingsData = MutableLiveData<ActivityFeedSettings>()
    val settings: LiveData<ActivityFeedSettings> get() = settingsData

    fun loadLoanTaskSettings(): Job = launchWithDefaults {
        settingsData.value = activityFeedUtils.fetchLoanTaskSettings(currentServicerGuid()).await()
    }

    /** Saves the option chosen for a setting, for the servicer. */
    fun saveLoanTaskSetting(setting: FeedSetting): Job = launchWithDefaults {
        activityFeedUtils.mutateLoanTaskSettings(currentServicerGuid(), setting).await()
    }
    // endregion

    // region appraisal and disclosure pages
    private val appraisalData = MutableLiveData<Appraisal>()
    val appraisalEvents: LiveData<Appraisal> get() = appraisalData

    fun loadAppraisalPagedEvents(appraisalGuid: String, cursor: String): Job = launchWithDefaults {
        appraisalData.value = activityFeedUtils.fetchAppraisalPagedEvents(appraisalGuid, cursor).await()
    }

    /** The task whose disclosure assignment sheet is open. */
    val loanTask = MutableLiveData<LoanTask?>()
    // endregion

    private fun <T : Any> nonNull(source: LiveData<T?>): LiveData<T> =
        MediatorLiveData<T>().apply { addSource(source) { if (it != null) value = it } }
}
