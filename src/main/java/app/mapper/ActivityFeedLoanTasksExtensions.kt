/*
 * Maps Apollo GraphQL responses for the activity feed into the app's loan task models. These cover
 * home screen summaries, paged unresolved and resolved task lists, grouped feed entries and the
 * groups returned after marking tasks completed. Each entry point reads its response's data
 * through safe calls, so a missing profile, list or field becomes a zero count, an empty cursor, a
 * false hasNextPage or an empty list instead of failing. Every task node goes through
 * AppraisalHistoryData.toLoanTask, which picks one of the argument mappers at the end by the
 * argument's concrete type. The suspend mappers run their work on Dispatchers.IO.
 */
package app.mapper

import app.fragments.AppraisalHistoryData
import app.loan.Appraisal
import app.loans2.AbstractLoanTask
import app.loans2.ActionArgument
import app.loans2.ActionType
import app.loans2.ActivityAction
import app.loans2.ActivityFeedHomeScreenData
import app.loans2.ActivityFeedResponse
import app.loans2.AggregatedLoanTask
import app.loans2.LoanTask
import app.loans2.LoanTaskPage
import app.loans2.ResolvedLoanTaskPage
import com.apollographql.apollo.api.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import unnamed.ActivityFeedLoanTaskHomeScreenQuery
import unnamed.ActivityFeedLoanTasksQuery
import unnamed.ActivityFeedPagedResolvedLoanTasksQuery
import unnamed.ActivityFeedUnfinishedAggregatedLoanTasksQuery
import unnamed.MarkLoanTasksCompletedMutation

/**
 * Builds the home screen summary. Edges whose task cannot be mapped stay in the list as null
 * entries, so the list keeps one slot per edge.
 */
suspend fun Response<ActivityFeedLoanTaskHomeScreenQuery.Data>.getHomeScreenData(): ActivityFeedHomeScreenData {
    return withContext(Dispatchers.IO) {
        val unresolvedCount = data?.servicer_profile?.unresolved_loan_tasks_count ?: 0
        val loanTaskIcons = data?.servicer_profile?.unresolved_loan_tasks_icons
        val completedLoanTasks = data?.servicer_profile?.loan_tasks?.edges?.map {
            it?.loan_task?.fragments?.completeActivityDetails?.toLoanTask()
        }?.toCollection(ArrayList<AbstractLoanTask?>()) ?: arrayListOf()
        return@withContext ActivityFeedHomeScreenData(unresolvedCount, loanTaskIcons, completedLoanTasks)
    }
}

/**
 * Turns one page of unresolved tasks into a LoanTaskPage and carries the resolved count alongside
 * it. A response without page info reports empty cursors and no next page. Tasks are mapped
 * without their edge cursor, so each LoanTask's cursor is empty and paging rests on the page-level
 * cursors.
 */
suspend fun Response<ActivityFeedUnfinishedAggregatedLoanTasksQuery.Data>.toPagedAggregatedResponse():
    LoanTaskPage {
    return withContext(Dispatchers.IO) {
        val resolvedCount = data?.servicer_profile?.resolved_loan_tasks_count ?: 0
        val endCursor = data?.servicer_profile?.unresolved_loan_tasks?.pageInfo?.endCursor ?: ""
        val hasNextPage = data?.servicer_profile?.unresolved_loan_tasks?.pageInfo?.hasNextPage ?: false
        val startCursor =
            data?.servicer_profile?.unresolved_loan_tasks?.pageInfo?.startCursor ?: ""
        val loanTasks = arrayListOf<LoanTask>()
        // Edges or nodes that are null, or that fail to map, are dropped here, unlike in
        // getHomeScreenData.
        data?.servicer_profile?.unresolved_loan_tasks?.edges?.forEach {
            it?.loan_task?.fragments?.completeActivityDetails?.toLoanTask()?.let { loanTask ->
                loanTasks.add(
                    loanTask
                )
            }
        }
        return@withContext LoanTaskPage(resolvedCount, endCursor, hasNextPage, startCursor, loanTasks)
    }
}

/**
 * Same mapping as toPagedAggregatedResponse, but it reads the resolved_loan_tasks connection and
 * yields a ResolvedLoanTaskPage.
 */
suspend fun Response<ActivityFeedPagedResolvedLoanTasksQuery.Data>.toPagedResolvedResponse():
    ResolvedLoanTaskPage {
    return withContext(Dispatchers.IO) {
        val resolvedCount = data?.servicer_profile?.resolved_loan_tasks_count ?: 0
        val endCursor = data?.servicer_profile?.resolved_loan_tasks?.pageInfo?.endCursor ?: ""
        val hasNextPage = data?.servicer_profile?.resolved_loan_tasks?.pageInfo?.hasNextPage ?: false
        val startCursor = data?.servicer_profile?.resolved_loan_tasks?.pageInfo?.startCursor ?: ""
        val loanTasks = arrayListOf<LoanTask>()
        // The resolved flag on these tasks comes from toLoanTask, so it is true only when the node
        // has a completedAt; it is not forced as in fetchCompletedLoanTasks.
        data?.servicer_profile?.resolved_loan_tasks?.edges?.forEach {
            it?.loan_task?.fragments?.completeActivityDetails?.toLoanTask()?.let { loanTask ->
                loanTasks.add(loanTask)
            }
        }
        return@withContext ResolvedLoanTaskPage(resolvedCount, endCursor, hasNextPage, startCursor, loanTasks)
    }
}

/**
 * Assembles the full feed from the camel-cased query. Both counts default to 0, and the two lists
 * are built from this same response by the helpers below.
 */
suspend fun Response<ActivityFeedLoanTasksQuery.Data>.getLoanTask(): ActivityFeedResponse {
    return withContext(Dispatchers.IO) {
        val unresolvedCount = data?.servicerProfile?.unresolvedLoanTasksCount ?: 0
        val resolvedCount = data?.servicerProfile?.resolvedLoanTasksCount ?: 0
        val unfinishedLoanTasks = async { fetchUnfinishedLoanTasks() }.await()
        val completedLoanTasks = async { fetchCompletedLoanTasks() }.await()
        ActivityFeedResponse(
            unresolvedCount,
            resolvedCount,
            unfinishedLoanTasks,
            completedLoanTasks
        )
    }
}

/**
 * Produces the unfinished section with one contribution per server group, in server order. A group
 * adds either a single AggregatedLoanTask wrapping its tasks or the tasks themselves, flattened
 * into the list.
 */
fun Response<ActivityFeedLoanTasksQuery.Data>.fetchUnfinishedLoanTasks() =
    arrayListOf<AbstractLoanTask>().apply {
        data?.servicerProfile?.unresolvedLoanTasks?.forEach { unresolvedLoanTasks ->
            val loanTasksList = arrayListOf<LoanTask>()
            unresolvedLoanTasks?.loanTasks?.edges?.forEach {
                it?.node?.fragments?.completeActivityDetails?.toLoanTask()?.let {
                    loanTasksList.add(it)
                }
            }
            // Groups that are not aggregated contribute their individual tasks
            if (unresolvedLoanTasks == null || unresolvedLoanTasks.shouldAggregate) {
                // The title placeholder is filled from the group total, e.g. "{ count } documents
                // needed" with totalTasksCount 4 becomes "4 documents needed"; the match is exact,
                // spaces included. A null group also lands here and gives an aggregate with empty
                // strings, count 0 and no tasks.
                add(
                    AggregatedLoanTask(
                        eventId = unresolvedLoanTasks?.eventId ?: "",
                        eventName = unresolvedLoanTasks?.eventName ?: "",
                        title = unresolvedLoanTasks?.title.orEmpty()
                            .replace("{ count }", "${unresolvedLoanTasks?.totalTasksCount}"),
                        subtitle = unresolvedLoanTasks?.subtitle ?: "",
                        icon = unresolvedLoanTasks?.icon ?: "",
                        totalTasksCount = unresolvedLoanTasks?.totalTasksCount ?: 0,
                        loanTaskList = loanTasksList
                    )
                )
            } else {
                // The result list can therefore mix AggregatedLoanTask and LoanTask elements.
                addAll(loanTasksList)
            }
        }
    }

/**
 * Builds the completed section and keeps each edge's cursor on its LoanTask.
 */
fun Response<ActivityFeedLoanTasksQuery.Data>.fetchCompletedLoanTasks() =
    arrayListOf<LoanTask>().apply {
        data?.servicerProfile?.resolvedLoanTasks?.edges?.forEach {
            val cursor = it?.cursor ?: ""
            it?.loanTask?.fragments?.completeActivityDetails?.toLoanTask(cursor)?.let {
                // Overrides the completedAt-based flag from toLoanTask, so every task taken from
                // the resolved connection is marked resolved.
                it.resolved = true
                add(it)
            }
        }
    }

/**
 * Flat list of unresolved tasks from the aggregated query. Edge cursors are kept, and no grouping
 * is applied.
 */
fun Response<ActivityFeedUnfinishedAggregatedLoanTasksQuery.Data>.toUnfinishedLoanTaskList() =
    arrayListOf<LoanTask>().apply {
        data?.servicer_profile?.unresolved_loan_tasks?.edges?.forEach {
            val cursor = it?.cursor ?: ""
            it?.loan_task?.fragments?.completeActivityDetails?.toLoanTask(cursor)?.let {
                add(it)
            }
        }
    }

/**
 * Maps the groups returned by the mark-completed mutation. Only the group headers are copied, so
 * each AggregatedLoanTask is built without a task list; title placeholders are filled as in
 * fetchUnfinishedLoanTasks.
 */
fun Response<MarkLoanTasksCompletedMutation.Data>.toHomeScreenTaskList() = arrayListOf<AggregatedLoanTask>().apply {
    data?.mark_loan_tasks_completed?.aggregated_loan_tasks?.forEach {
        add(
            AggregatedLoanTask(
                eventId = it.event_id,
                eventName = it.event_name,
                title = it.title.orEmpty().replace("{ count }", "${it.total_tasks_count}"),
                subtitle = it.subtitle ?: "",
                icon = it.icon ?: "",
                totalTasksCount = it.total_tasks_count ?: 0,
            )
        )
    }
}

/**
 * Converts one activity node into a LoanTask, with missing strings becoming empty text. resolved
 * is true exactly when the node carries a completedAt, and cursor stays empty when the caller
 * passes none.
 */
fun AppraisalHistoryData.toLoanTask(cursor: String = ""): LoanTask {
    return LoanTask(
        eventId = eventId,
        eventName = eventName,
        verb = verb,
        actorName = activityActor?.class_name ?: "",
        actorQuid = activityActor?.guid ?: "",
        objectName = activityObject?.class_name ?: "",
        objectGuid = activityObject?.guid ?: "",
        title = title ?: "",
        subtitle = subtitle ?: "",
        actions = actions?.mapNotNull {
            // The server's action string is upper-cased and must match an ActionType constant
            // exactly; an unknown action is skipped and the rest of the task is still mapped.
            val actionType = enumValues<ActionType>().firstOrNull { type ->
                type.name == it.action.uppercase()
            } ?: return@mapNotNull null
            // Each argument type has its own mapping. Unknown typenames fall back to an argument
            // carrying only the typename, and a missing argument gives two empty strings.
            val actionArg = it.argument?.let { argument ->
                when (argument) {
                    is AppraisalHistoryData.Argument.AsAppUser -> argument.toAppUserArgument()
                    is AppraisalHistoryData.Argument.AsLoan -> argument.toLoanArgument()
                    is AppraisalHistoryData.Argument.AsLoanArgumentText -> argument.toTextArgument()
                    is AppraisalHistoryData.Argument.AsCreditReport -> argument.toCreditReportArgument()
                    is AppraisalHistoryData.Argument.AsRemoteLoan -> argument.toRemoteLoanArgument()
                    is AppraisalHistoryData.AsUserLoanApp -> argument.toUserLoanAppArgument()
                    is AppraisalHistoryData.Argument.AsLoanDoc -> argument.toLoanDocArgument()
                    is AppraisalHistoryData.Argument.AsAppraisal -> argument.toAppraisalArgument()
                    is AppraisalHistoryData.Argument.AsDisclosureAssignment -> argument.toDisclosureArgument()
                    is AppraisalHistoryData.Argument.AsVerificationOrder -> argument.toVerificationOrderArgument()
                    is AppraisalHistoryData.Argument.Some -> ActionArgument(argument.__typename, "")
                }
            } ?: ActionArgument("", "")
            // Only actions whose type matched reach this point; the argument is either the mapped
            // one or the empty fallback.
            ActivityAction(
                action = actionType,
                actionName = it.actionName ?: "",
                argument = actionArg,
                text = it.text ?: "",
                icon = it.icon ?: ""
            )
        }?.toMutableList() ?: arrayListOf(),
        icon = icon ?: "",
        guid = asLoanTask?.guid ?: "",
        createdAt = asLoanTask?.createdAt.toString(),
        viewedAt = "${asLoanTask?.viewedAt}",
        completedAt = "${asLoanTask?.completedAt}",
        cursor = cursor,
        resolved = asLoanTask?.completedAt != null
    )
}

/**
 * Text arguments store the text itself as the value, and a missing text becomes empty. In every
 * argument mapper, a missing className becomes an empty string.
 */
fun AppraisalHistoryData.Argument.AsLoanArgumentText.toTextArgument(): ActionArgument =
    ActionArgument(this.className ?: "", this.text ?: "")

/**
 * User, disclosure assignment and loan document arguments store the whole fragment as the value.
 * Loan, remote loan, credit report, user loan app and verification order arguments store only
 * their guid.
 */
fun AppraisalHistoryData.Argument.AsAppUser.toAppUserArgument(): ActionArgument =
    ActionArgument(this.className ?: "",this)

/**
 * Appraisal arguments are converted through Appraisal.fromServicer before they are stored.
 */
fun AppraisalHistoryData.Argument.AsAppraisal.toAppraisalArgument(): ActionArgument =
    ActionArgument(this.className ?: "",
        Appraisal.fromServicer(this)
    )

fun AppraisalHistoryData.Argument.AsCreditReport.toCreditReportArgument(): ActionArgument =
    ActionArgument(this.className ?: "",this.guid)

fun AppraisalHistoryData.Argument.AsDisclosureAssignment.toDisclosureArgument(): ActionArgument =
    ActionArgument(this.className ?: "",this)
fun AppraisalHistoryData.Argument.AsLoan.toLoanArgument(): ActionArgument =
    ActionArgument(this.className ?: "",this.guid)

fun AppraisalHistoryData.Argument.AsLoanDoc.toLoanDocArgument(): ActionArgument =
    ActionArgument(this.className ?: "",this)

fun AppraisalHistoryData.Argument.AsRemoteLoan.toRemoteLoanArgument(): ActionArgument =
    ActionArgument(this.className ?: "",this.guid)

fun AppraisalHistoryData.AsUserLoanApp.toUserLoanAppArgument(): ActionArgument =
    ActionArgument(this.className ?: "",this.guid)

/**
 * Verification orders are identified by guid alone, like loans and credit reports.
 */
fun AppraisalHistoryData.Argument.AsVerificationOrder.toVerificationOrderArgument(): ActionArgument =
    ActionArgument(this.className ?: "",this.guid)
