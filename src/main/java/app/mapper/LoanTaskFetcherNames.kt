/*
 * Aliases for the feed's task lists: toLoanTaskList gives the completed tasks, and
 * toAbstractLoanTaskList gives the unfinished ones.
 */
package app.mapper

import com.apollographql.apollo.api.Response
import unnamed.ActivityFeedLoanTasksQuery

// The activity feed's loan task lists under the names the task fetchers call.

internal fun Response<ActivityFeedLoanTasksQuery.Data>.toLoanTaskList() = fetchCompletedLoanTasks()

internal fun Response<ActivityFeedLoanTasksQuery.Data>.toAbstractLoanTaskList() = fetchUnfinishedLoanTasks()
