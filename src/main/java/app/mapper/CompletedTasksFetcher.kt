/*
 * Wraps one activity-feed loan tasks response so that invoking the instance returns its tasks as a
 * LoanTask list through toLoanTaskList.
 */
package app.mapper

import unnamed.ActivityFeedLoanTasksQuery
import app.loans2.LoanTask
import com.apollographql.apollo.api.Response

internal class CompletedTasksFetcher internal constructor(private val response: Response<ActivityFeedLoanTasksQuery.Data>) {

    operator fun invoke(): ArrayList<LoanTask> {
        return response.toLoanTaskList()
    }
}
