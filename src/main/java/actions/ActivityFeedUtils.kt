/*
 * Wraps the GraphQL queries and mutations behind an activity feed of loan tasks, sending every
 * call through the graphqlClient of the one ServiceManager it holds. Some methods return the raw
 * Apollo Response by awaiting the call directly. The Deferred-returning fetch and mark methods
 * switch dispatcher, then start a coroutine whose block is a continuation object built from this
 * instance and the method's arguments. Three of them use tryAsync instead of async and also pass a
 * lambda that builds an empty result. Two member extensions flatten completion-mutation responses
 * into lists of guids.
 */
package actions

import app.api.ServiceManager
import app.json2.tryAsync
import app.loan.Appraisal
import app.loans2.ActivityFeedHomeScreenData
import app.loans2.ActivityFeedResponse
import app.loans2.ActivityFeedSettings
import app.loans2.AggregatedLoanTask
import app.loans2.FeedSetting
import app.loans2.LoanTask
import app.loans2.LoanTaskPage
import app.loans2.ResolvedLoanTaskPage
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.await
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import unnamed.ActivityFeedLoanTaskHomeScreenQuery
import unnamed.ActivityFeedLoanTasksQuery
import unnamed.ActivityFeedMarkAggregatedLoanTaskCompletedMutation
import unnamed.ActivityFeedUnfinishedAggregatedLoanTasksQuery
import unnamed.ActivityFeedUpdateSettingMutation
import unnamed.MarkAllLoanTasksCompletedMutation
import unnamed.MarkLoanTasksCompletedMutation

/**
 * Every query and mutation here, and each continuation handed this@ActivityFeedUtils, relies on
 * this field for its graphqlClient.
 */
class ActivityFeedUtils(internal val snServiceProvider: ServiceManager) {

    /**
     * The async child belongs to the withContext scope, and withContext waits for its children, so
     * the returned Deferred has already completed when this returns. The after parameter defaults
     * to an empty string.
     */
    suspend fun fetchAggregatedLoanTask(borrowerEventGuid: String, assignedAspectGuid: String, after: String = ""): Deferred<ArrayList<LoanTask>>
    = withContext(Dispatchers.IO) {
        return@withContext async(block = AggregatedLoanTaskContinuation(this@ActivityFeedUtils, borrowerEventGuid, assignedAspectGuid, after))
    }

    /**
     * Runs on Dispatchers.Default, not IO, and hands the whole Response back, so callers must
     * check data and errors themselves.
     */
    suspend fun fetchAggregatedLoanTasksQuery(servicerOrgGuid: String, assignedAspectGuid: String, eventTypeId: String) : Response<ActivityFeedUnfinishedAggregatedLoanTasksQuery.Data> {
        return withContext(Dispatchers.Default) {
            val call = snServiceProvider.graphqlClient.query(ActivityFeedUnfinishedAggregatedLoanTasksQuery(servicerOrgGuid, assignedAspectGuid, eventTypeId))
            return@withContext call.await() //use await to convert to suspend
        }
    }

    suspend fun fetchAppraisalPagedEvents(
        appraisalGuid: String,
        cursor: String
    ): Deferred<Appraisal> = withContext(Dispatchers.IO) {
        return@withContext async(block = AppraisalPagedEventsContinuation(this@ActivityFeedUtils, appraisalGuid, cursor))
    }

    /**
     * This is a member extension, so it can only be called where an ActivityFeedUtils is the
     * receiver in scope. A null data, mutation field or task list gives an empty list. A response
     * with tasks whose guids are a and b gives [a, b], in the response's order.
     */
    fun Response<ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Data>.extractLoanTaskIds() : ArrayList<String> {
        return ArrayList<String>().apply {
            data?.markAggregatedLoanTaskCompleted?.loanTasks?.forEach {
                this.add(it.guid)
            }
        }
    }

    /**
     * Same flattening as above, but it reads the snake_case fields of the mark-all mutation. A
     * missing result at any level also gives an empty list.
     */
    fun Response<MarkAllLoanTasksCompletedMutation.Data>.extractAggregatedTaskIds() : ArrayList<String> {
        return ArrayList<String>().apply {
            data?.mark_all_loan_tasks_completed?.loan_tasks?.forEach {
                this.add(it.guid)
            }
        }
    }

    suspend fun fetchHomeScreenLoanTasks(servicerOrgGuid: String): Deferred<ActivityFeedHomeScreenData> = withContext(Dispatchers.IO) {
        return@withContext async(block = HomeScreenLoanTasksContinuation(this@ActivityFeedUtils, servicerOrgGuid))
    }

    /**
     * Unlike the other raw queries, this does not switch context, so it runs on the caller's
     * dispatcher.
     */
    suspend fun fetchServicer(servicerGuid: String) : Response<ActivityFeedLoanTaskHomeScreenQuery.Data> {
        val call = snServiceProvider.graphqlClient.query(ActivityFeedLoanTaskHomeScreenQuery(servicerGuid))
        return call.await() //use await to convert to suspend
    }

    suspend fun fetchLoanTaskSettings(servicerOrgGuid: String): Deferred<ActivityFeedSettings> = withContext(Dispatchers.IO) {
        // The fallback lambda builds settings backed by an empty LinkedHashMap.
        tryAsync(Dispatchers.IO, LoanTaskSettingsContinuation(this@ActivityFeedUtils, servicerOrgGuid), { ActivityFeedSettings(LinkedHashMap()) })
    }

    suspend fun fetchLoanTasks(servicerOrgGuid: String): Deferred<ActivityFeedResponse> =
            withContext(Dispatchers.IO) {
                return@withContext async(block = LoanTasksContinuation(this@ActivityFeedUtils, servicerOrgGuid))
            }

    suspend fun fetchLoanTasksQuery(servicerOrgGuid: String) : Response<ActivityFeedLoanTasksQuery.Data> {
        return withContext(Dispatchers.Default) {
            // The second query argument is always passed as an empty string.
            val call = snServiceProvider.graphqlClient.query(ActivityFeedLoanTasksQuery(servicerOrgGuid, ""))
            return@withContext call.await() //use await to convert to suspend
        }
    }

    suspend fun fetchPagedAggregatedTasks(
        servicerOrgGuid: String,
        eventId: String,
        cursor: String
    ): Deferred<LoanTaskPage> = withContext(Dispatchers.IO) {
        return@withContext async(block = PagedAggregatedTasksContinuation(this@ActivityFeedUtils, servicerOrgGuid, eventId, cursor))
    }

    suspend fun fetchPagedResolvedTasks(
            servicerOrgGuid: String,
            cursor: String
    ): Deferred<ResolvedLoanTaskPage> = withContext(Dispatchers.IO) {
        return@withContext async(block = PagedResolvedTasksContinuation(this@ActivityFeedUtils, servicerOrgGuid, cursor))
    }

    /**
     * Uses Dispatchers.Default for both the context and tryAsync, and the fallback result is an
     * empty ArrayList.
     */
    suspend fun markAggregatedTasksComplete(taskId: String): Deferred<ArrayList<String>> = withContext(Dispatchers.Default) {
        tryAsync(Dispatchers.Default, MarkAggregatedTasksCompleteContinuation(this@ActivityFeedUtils, taskId), { ArrayList() })
    }

    suspend fun markAllTasksComplete(): Deferred<ArrayList<String>> = withContext(Dispatchers.Default) {
        return@withContext async(block = MarkAllTasksCompleteContinuation(this@ActivityFeedUtils))
    }

    /**
     * The completed flag defaults to true, so callers must pass false explicitly to send false.
     * The fallback result is an empty list.
     */
    suspend fun markLoanTaskComplete(tasks: ArrayList<String>, completed: Boolean = true): Deferred<List<AggregatedLoanTask>> = withContext(Dispatchers.IO) {
        tryAsync(Dispatchers.IO, MarkLoanTaskCompleteContinuation(this@ActivityFeedUtils, tasks, completed), { emptyList() })
    }

    suspend fun markLoanTaskCompleteMutation(taskIds: ArrayList<String>, completed: Boolean) :  Response<MarkLoanTasksCompletedMutation.Data> {
        return withContext(Dispatchers.Default) {
            // Sends every id in one mutation along with the single completed flag.
            val call = snServiceProvider.graphqlClient.mutate(MarkLoanTasksCompletedMutation(taskIds, completed))
            return@withContext call.await()
        }
    }

    suspend fun mutateLoanTaskSettings(
        servicerOrganizationGuid: String,
        taskSettings: FeedSetting,
    ): Deferred<Response<ActivityFeedUpdateSettingMutation.Data>> = withContext(Dispatchers.Default) {
        // The continuation takes taskSettings before the guid, which is the reverse of this
        // method's parameter order. Swapping them here would not compile, because the two types
        // differ.
        return@withContext async(block = LoanTaskSettingsMutation(this@ActivityFeedUtils, taskSettings, servicerOrganizationGuid))
    }
}
