/*
 * Wraps one activity-feed loan tasks response so that invoking the instance returns its tasks as
 * AbstractLoanTask items through toAbstractLoanTaskList.
 */
package app.mapper

import unnamed.ActivityFeedLoanTasksQuery
import app.loans2.AbstractLoanTask
import com.apollographql.apollo.api.Response

internal class UnfinishedTasksFetcher internal constructor(private val response: Response<ActivityFeedLoanTasksQuery.Data>) {

    operator fun invoke(): ArrayList<AbstractLoanTask> {
        return response.toAbstractLoanTaskList()
    }
}
