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
import app.mapper.toCompletedTaskList
import app.mapper.toHomeScreenTaskList
import app.mapper.toPagedAggregatedResponse
import app.mapper.toPagedResolvedResponse
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.coroutines.await
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import unnamed.ActivityFeedHomeScreenQuery
import unnamed.ActivityFeedMarkAggregatedLoanTaskCompletedMutation
import unnamed.ActivityFeedMarkLoanTaskCompletedMutation
import unnamed.ActivityFeedPagedResolvedLoanTasksQuery
import unnamed.ActivityFeedPendingLoanTasksQuery
import unnamed.ActivityFeedSettingsQuery
import unnamed.AggregatedTasksQuery
import unnamed.AppraisalHistoriesQuery
import unnamed.MarkAllLoanTasksCompletedMutation

/**
 * Loads and completes activity feed loan tasks through the Apollo client.
 */
class ActivityFeedUtils {

    /**
     * Every request goes through the client returned by this provider, fetched anew on each call.
     */
    private var snServiceProvider: SnServiceProvider = SnServiceProvider()

    suspend fun getHomeScreenLoanTasks(servicerId: String): ActivityFeedHomeScreenData = coroutineScope {
        // Wrapping in async and awaiting at once runs the call as a child of this scope; a failure
        // cancels the scope and is rethrown here.
        async { fetchServicer(servicerId).getHomeScreenData() }.await()
    }

    suspend fun getLoanTasks(loanAccountId: String): ActivityFeedResponse = coroutineScope {
        async { fetchLoanTasksQuery(loanAccountId).getLoanTask() }.await()
    }

    suspend fun getPagedResolvedTasks(count: String, skip: String): ResolvedLoanTaskPage = coroutineScope {
        async {
            // Paging values are passed as strings, in count then skip order, exactly as the query
            // constructor takes them.
            snServiceProvider.apollo().query(ActivityFeedPagedResolvedLoanTasksQuery(count, skip)).await()
                .toPagedResolvedResponse()
        }.await()
    }

    suspend fun getPagedAggregatedTasks(searchTerm: String?, loanId: String?, tabId: String?): LoanTaskPage = coroutineScope {
        async { fetchAggregatedLoanTasksQuery(searchTerm, loanId, tabId).toPagedAggregatedResponse() }.await()
    }

    /**
     * This shares the aggregated query with getPagedAggregatedTasks and differs only in the mapper
     * applied to the response.
     */
    suspend fun getAggregatedLoanTask(searchTerm: String?, loanId: String?, tabId: String?): ArrayList<LoanTask> = coroutineScope {
        async { fetchAggregatedLoanTasksQuery(searchTerm, loanId, tabId).toCompletedTaskList() }.await()
    }

    suspend fun getAppraisalPagedEvents(assetId: String, after: String): Appraisal = coroutineScope {
        async {
            // fromGraphql returns a mapping function, which is then applied to the awaited
            // response.
            Appraisal.fromGraphql()(
                snServiceProvider.apollo().query(AppraisalHistoriesQuery(assetId, after)).await()
            )
        }.await()
    }

    suspend fun markLoanTaskComplete(loanTaskIds: ArrayList<String>, shouldRestrict: Boolean): List<AggregatedLoanTask> = coroutineScope {
        // an empty list stands in when the mutation fails
        callOrDefault({
            markLoanTaskCompleteMutation(loanTaskIds, shouldRestrict).toHomeScreenTaskList()
        }, { emptyList() })
    }

    suspend fun getLoanTaskSettings(servicerGuid: String): ActivityFeedSettings = coroutineScope {
        // empty settings stand in when the query fails
        callOrDefault({
            // settingsFactory likewise returns a function that is applied to the query response.
            ActivityFeedSettings.settingsFactory()(
                snServiceProvider.apollo().query(ActivityFeedSettingsQuery(servicerGuid)).await()
            )
        }, { ActivityFeedSettings(LinkedHashMap()) })
    }

    suspend fun markAggregatedTasksComplete(eventId: String): ArrayList<String> = coroutineScope {
        // no ids are reported when the mutation fails
        callOrDefault({
            snServiceProvider.apollo().mutate(ActivityFeedMarkAggregatedLoanTaskCompletedMutation(eventId)).await()
                .extractLoanTaskIds()
        }, { ArrayList() })
    }

    suspend fun markAllTasksComplete(): ArrayList<String> = coroutineScope {
        // Unlike markAggregatedTasksComplete, no default is supplied here, so a failed mutation
        // propagates to the caller.
        async {
            snServiceProvider.apollo().mutate(MarkAllLoanTasksCompletedMutation()).await()
                .extractAggregatedTaskIds()
        }.await()
    }

    /**
     * Null filters are passed through unchanged to the query.
     */
    suspend fun fetchAggregatedLoanTasksQuery(searchTerm: String?, loanId: String?, tabId: String?): Response<AggregatedTasksQuery.Data> {

        val apolloClient = snServiceProvider.apollo()

        return apolloClient.query(AggregatedTasksQuery(searchTerm, loanId, tabId)).await()
    }

    suspend fun fetchServicer(servicerId: String): Response<ActivityFeedHomeScreenQuery.Data> {

        val apolloClient = snServiceProvider.apollo()

        return apolloClient.query(ActivityFeedHomeScreenQuery(servicerId)).await()
    }

    suspend fun fetchLoanTasksQuery(loanAccountId: String): Response<ActivityFeedPendingLoanTasksQuery.Data> {

        val apolloClient = snServiceProvider.apollo()

        return apolloClient.query(ActivityFeedPendingLoanTasksQuery(loanAccountId)).await()
    }

    suspend fun markLoanTaskCompleteMutation(loanTaskIds: ArrayList<String>, shouldRestrict: Boolean): Response<ActivityFeedMarkLoanTaskCompletedMutation.Data> {

        val apolloClient = snServiceProvider.apollo()

        return apolloClient.mutate(ActivityFeedMarkLoanTaskCompletedMutation(loanTaskIds, shouldRestrict)).await()
    }

    fun Response<ActivityFeedMarkAggregatedLoanTaskCompletedMutation.Data>.extractLoanTaskIds(): ArrayList<String> {
        // A null response body or a null list both give an empty ArrayList, so callers never see
        // null.
        return ArrayList(data?.markAggregatedLoanTasksCompleted.orEmpty())
    }

    fun Response<MarkAllLoanTasksCompletedMutation.Data>.extractAggregatedTaskIds(): ArrayList<String> {
        // As with extractLoanTaskIds, null data or a null list gives an empty ArrayList rather
        // than null.
        return ArrayList(data?.markAllLoanTasksCompleted.orEmpty())
    }

}
