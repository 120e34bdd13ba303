/*
 * Wraps each activity feed network call as an object that is itself a suspending function of a
 * CoroutineScope, holding the ActivityFeedUtils it runs through and the arguments of that one
 * call. Calling it sends one Apollo query or mutation, either through a fetch helper on utils or
 * straight through snServiceProvider.apollo(), awaits the response and maps it to a feed model
 * with the app.mapper extensions. The objects keep no state beyond their constructor arguments, so
 * each one describes a single request.
 */
package actions

import app.loan.Appraisal
import app.loans2.ActivityFeedHomeScreenData
import app.loans2.ActivityFeedResponse
import app.loans2.ActivityFeedSettings
import app.loans2.AggregatedLoanTask
import app.loans2.LoanTask
import app.loans2.LoanTaskPage
import app.loans2.ResolvedLoanTaskPage
import app.mapper.getHomeScreenData
import app.mapper.getLoanTask
import app.mapper.toHomeScreenTaskList
import app.mapper.toPagedAggregatedResponse
import app.mapper.toPagedResolvedResponse
import app.mapper.toUnfinishedLoanTaskList
import com.apollographql.apollo.coroutines.await
import kotlinx.coroutines.CoroutineScope
import unnamed.ActivityFeedMarkAggregatedLoanTaskCompletedMutation
import unnamed.ActivityFeedPagedResolvedLoanTasksQuery
import unnamed.ActivityFeedSettingsQuery
import unnamed.AppraisalHistoriesQuery
import unnamed.MarkAllLoanTasksCompletedMutation

// The coroutine blocks ActivityFeedUtils starts with async/tryAsync: each runs one query or
// mutation through the utils' ServiceManager and maps the response; the scope itself is not used.

/** The unresolved tasks of one aggregated group (servicer, event, page cursor). */
class AggregatedLoanTaskContinuation(
    private val utils: ActivityFeedUtils,
    private val servicerGuid: String,
    private val eventId: String,
    private val after: String
) : suspend (CoroutineScope) -> ArrayList<LoanTask> {
    /**
     * Sends the same aggregated tasks query as PagedAggregatedTasksContinuation with the same kind
     * of cursor; only the mapping differs, giving a plain task list here and a LoanTaskPage there.
     */
    override suspend fun invoke(scope: CoroutineScope): ArrayList<LoanTask> =
        utils.fetchAggregatedLoanTasksQuery(servicerGuid, eventId, after).toUnfinishedLoanTaskList()
}

/**
 * Builds an Appraisal from one page of an appraisal's history, read from cursor onward.
 */
class AppraisalPagedEventsContinuation(
    private val utils: ActivityFeedUtils,
    private val appraisalGuid: String,
    private val cursor: String
) : suspend (CoroutineScope) -> Appraisal {
    /**
     * Queries Apollo directly rather than through a utils helper, and hands the whole Response to
     * Appraisal.fromGraphql rather than only its data.
     */
    override suspend fun invoke(scope: CoroutineScope): Appraisal =
        Appraisal.fromGraphql(utils.snServiceProvider.apollo().query(AppraisalHistoriesQuery(appraisalGuid, cursor)).await())
}

class HomeScreenLoanTasksContinuation(
    private val utils: ActivityFeedUtils,
    private val servicerGuid: String
) : suspend (CoroutineScope) -> ActivityFeedHomeScreenData {
    /**
     * The home screen data comes from the servicer that fetchServicer loads for servicerGuid, not
     * from a separate task query.
     */
    override suspend fun invoke(scope: CoroutineScope): ActivityFeedHomeScreenData =
        utils.fetchServicer(servicerGuid).getHomeScreenData()
}

class LoanTaskSettingsContinuation(
    private val utils: ActivityFeedUtils,
    private val servicerGuid: String
) : suspend (CoroutineScope) -> ActivityFeedSettings {
    /**
     * As with appraisals, the whole settings Response goes to settingsFactory, which builds the
     * ActivityFeedSettings.
     */
    override suspend fun invoke(scope: CoroutineScope): ActivityFeedSettings =
        ActivityFeedSettings.settingsFactory(utils.snServiceProvider.apollo().query(ActivityFeedSettingsQuery(servicerGuid)).await())
}

class LoanTasksContinuation(
    private val utils: ActivityFeedUtils,
    private val servicerGuid: String
) : suspend (CoroutineScope) -> ActivityFeedResponse {
    /**
     * Loads the servicer's full task response in one request, with no cursor.
     */
    override suspend fun invoke(scope: CoroutineScope): ActivityFeedResponse =
        utils.fetchLoanTasksQuery(servicerGuid).getLoanTask()
}

class PagedAggregatedTasksContinuation(
    private val utils: ActivityFeedUtils,
    private val servicerGuid: String,
    private val eventId: String,
    private val cursor: String
) : suspend (CoroutineScope) -> LoanTaskPage {
    /**
     * One page of an aggregated group, starting after cursor; the mapper returns it as a
     * LoanTaskPage.
     */
    override suspend fun invoke(scope: CoroutineScope): LoanTaskPage =
        utils.fetchAggregatedLoanTasksQuery(servicerGuid, eventId, cursor).toPagedAggregatedResponse()
}

class PagedResolvedTasksContinuation(
    private val utils: ActivityFeedUtils,
    private val servicerGuid: String,
    private val cursor: String
) : suspend (CoroutineScope) -> ResolvedLoanTaskPage {
    /**
     * Resolved tasks are paged by servicer and cursor only, with no event id.
     */
    override suspend fun invoke(scope: CoroutineScope): ResolvedLoanTaskPage =
        utils.snServiceProvider.apollo().query(ActivityFeedPagedResolvedLoanTasksQuery(servicerGuid, cursor)).await()
            .toPagedResolvedResponse()
}

/** The guids of the tasks the server marked done with the aggregated group. */
class MarkAggregatedTasksCompleteContinuation(
    private val utils: ActivityFeedUtils,
    private val eventId: String
) : suspend (CoroutineScope) -> ArrayList<String> {
    override suspend fun invoke(scope: CoroutineScope): ArrayList<String> = with(utils) {
        // with(utils) lets snServiceProvider be reached without the utils prefix; the mutation
        // takes only the event id, and the ids come back from its response.
        snServiceProvider.apollo().mutate(ActivityFeedMarkAggregatedLoanTaskCompletedMutation(eventId)).await()
            .extractLoanTaskIds()
    }
}

class MarkAllTasksCompleteContinuation(
    private val utils: ActivityFeedUtils
) : suspend (CoroutineScope) -> ArrayList<String> {
    override suspend fun invoke(scope: CoroutineScope): ArrayList<String> = with(utils) {
        // The mutation takes no arguments, and the ids are read with extractAggregatedTaskIds,
        // unlike the group mutation above, which uses extractLoanTaskIds.
        snServiceProvider.apollo().mutate(MarkAllLoanTasksCompletedMutation()).await()
            .extractAggregatedTaskIds()
    }
}

/** Marks the tasks done (or not done) and returns the aggregated groups the server sends back. */
class MarkLoanTaskCompleteContinuation(
    private val utils: ActivityFeedUtils,
    private val taskIds: ArrayList<String>,
    private val completed: Boolean
) : suspend (CoroutineScope) -> List<AggregatedLoanTask> {
    /**
     * All taskIds go out in one mutation with a single completed flag, so one call cannot mark
     * some tasks done and others not done.
     */
    override suspend fun invoke(scope: CoroutineScope): List<AggregatedLoanTask> =
        utils.markLoanTaskCompleteMutation(taskIds, completed).toHomeScreenTaskList()
}
