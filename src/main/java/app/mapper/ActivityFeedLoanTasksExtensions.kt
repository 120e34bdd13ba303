package app.mapper

import app.fragments.Models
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
 * All mapping runs on the IO dispatcher; counts default to 0 when the response has no data.
 */
suspend fun Response<ActivityFeedLoanTaskHomeScreenQuery.Data>.getHomeScreenData(): ActivityFeedHomeScreenData {
    return withContext(Dispatchers.IO) {
        val unresolvedCount = data?.servicerProfile?.unresolvedLoanTasksCount ?: 0
        val loanTaskIcons = data?.servicerProfile?.unresolvedLoanTasksIcons
        val completedLoanTasks = data?.servicerProfile?.loanTasks?.edges?.map {
            it?.loanTask?.fragments?.completeActivityDetails?.toLoanTask()
        } as ArrayList<AbstractLoanTask?>
        return@withContext ActivityFeedHomeScreenData(unresolvedCount, loanTaskIcons, completedLoanTasks)
    }
}

suspend fun Response<ActivityFeedUnfinishedAggregatedLoanTasksQuery.Data>.toPagedAggregatedResponse():
    LoanTaskPage {
    return withContext(Dispatchers.IO) {
        val resolvedCount = data?.servicerProfile?.resolvedLoanTasksCount ?: 0
        // Missing page info yields empty cursors and no next page, so callers stop paging instead
        // of failing.
        val endCursor = data?.servicerProfile?.unresolvedLoanTasks?.pageInfo?.endCursor ?: ""
        val hasNextPage = data?.servicerProfile?.unresolvedLoanTasks?.pageInfo?.hasNextPage ?: false
        val startCursor =
            data?.servicerProfile?.unresolvedLoanTasks?.pageInfo?.startCursor ?: ""
        val loanTasks = arrayListOf<LoanTask>()
        data?.servicerProfile?.unresolvedLoanTasks?.edges?.forEach {
            // Edges whose task cannot be read are dropped, so the list can be shorter than the
            // edge count.
            it?.loanTask?.fragments?.completeActivityDetails?.toLoanTask()?.let { it1 ->
                loanTasks.add(
                    it1
                )
            }
        }
        return@withContext LoanTaskPage(resolvedCount, endCursor, hasNextPage, startCursor, loanTasks)
    }
}

suspend fun Response<ActivityFeedPagedResolvedLoanTasksQuery.Data>.toPagedResolvedResponse():
    ResolvedLoanTaskPage {
    return withContext(Dispatchers.IO) {
        val resolvedCount = data?.servicerProfile?.resolvedLoanTasksCount ?: 0
        val endCursor = data?.servicerProfile?.resolvedLoanTasks?.pageInfo?.endCursor ?: ""
        val hasNextPage = data?.servicerProfile?.resolvedLoanTasks?.pageInfo?.hasNextPage ?: false
        val startCursor = data?.servicerProfile?.resolvedLoanTasks?.pageInfo?.startCursor ?: ""
        val loanTasks = arrayListOf<LoanTask>()
        data?.servicerProfile?.resolvedLoanTasks?.edges?.forEach {
            it?.loanTask?.fragments?.completeActivityDetails?.toLoanTask()?.let { it1 ->
                loanTasks.add(it1)
            }
        }
        return@withContext ResolvedLoanTaskPage(resolvedCount, endCursor, hasNextPage, startCursor, loanTasks)
    }
}

suspend fun Response<ActivityFeedLoanTasksQuery.Data>.getLoanTask(): ActivityFeedResponse {
    return withContext(Dispatchers.IO) {
        val unresolvedCount = data?.servicerProfile?.unresolvedLoanTasksCount ?: 0
        val resolvedCount = data?.servicerProfile?.resolvedLoanTasksCount ?: 0
        // Each async is awaited at once, so the two lists are built one after the other, not in
        // parallel.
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
 * Builds the unfinished list in server order, mixing aggregated groups and individual tasks.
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
                addAll(loanTasksList)
            }
        }
    }

fun Response<ActivityFeedLoanTasksQuery.Data>.fetchCompletedLoanTasks() =
    arrayListOf<LoanTask>().apply {
        data?.servicerProfile?.resolvedLoanTasks?.edges?.forEach {
            // The edge cursor is copied onto each task so later pages can start after it; a
            // missing cursor becomes an empty string.
            val cursor = it?.cursor ?: ""
            it?.loanTask?.fragments?.completeActivityDetails?.toLoanTask(cursor)?.let {
                // Resolved tasks are flagged even when completedAt is null, since their membership
                // in resolvedLoanTasks decides it.
                it.resolved = true
                add(it)
            }
        }
    }

fun Response<ActivityFeedUnfinishedAggregatedLoanTasksQuery.Data>.toUnfinishedLoanTaskList() =
    arrayListOf<LoanTask>().apply {
        data?.servicerProfile?.unresolvedLoanTasks?.edges?.forEach {
            val cursor = it?.cursor ?: ""
            it?.loanTask?.fragments?.completeActivityDetails?.toLoanTask(cursor)?.let {
                add(it)
            }
        }
    }

fun Response<MarkLoanTasksCompletedMutation.Data>.toHomeScreenTaskList() = arrayListOf<AggregatedLoanTask>().apply {
    // Tasks here get no loanTaskList, so any task list comes from the AggregatedLoanTask default.
    data?.markLoanTasksCompleted?.aggregatedLoanTasks?.forEach {
        add(
            AggregatedLoanTask(
                eventId = it.eventId,
                eventName = it.eventName,
                title = it.title.orEmpty().replace("{ count }", "${it.totalTasksCount}"),
                subtitle = it.subtitle ?: "",
                icon = it.icon ?: "",
                totalTasksCount = it.totalTasksCount ?: 0,
            )
        )
    }
}

fun Models.toLoanTask(cursor: String = ""): LoanTask {
    return LoanTask(
        eventId = eventId,
        eventName = eventName,
        verb = verb,
        actorName = footer?.actorName ?: "",
        actorQuid = footer?.actorQuid ?: "",
        objectName = badge?.objectName ?: "",
        objectGuid = badge?.objectGuid ?: "",
        title = title ?: "",
        subtitle = subtitle ?: "",
        actions = actions?.map {
            // The server's action string is upper-cased and must match an ActionType constant
            // exactly; valueOf throws IllegalArgumentException on any unknown action, which fails
            // the whole task mapping rather than skipping one action.
            val actionType = ActionType.valueOf(it.action.toUpperCase())
            // Each typename picks one of the Value fields and casts it; a typename whose matching
            // field is null or of another type throws ClassCastException. Unknown typenames fall
            // back to an argument carrying only the typename, and a missing argument gives two
            // empty strings.
            val actionArg = it.argument?.let { models ->
                when (models.typename) {
                    "AppUser" -> (models.valueB as Models.ValueB).toAppUserArgument()
                    "Loan" -> (models.valueF as Models.ValueF).toLoanArgument()
                    "String" -> (models.valueA as Models.ValueA).toTextArgument()
                    "CreditReport" -> (models.valueD as Models.ValueD).toCreditReportArgument()
                    "RemoteLoan" -> (models.valueH as Models.ValueH).toRemoteLoanArgument()
                    "UserLoanApp" -> (models.valueI as Models.ValueI).toUserLoanAppArgument()
                    "LoanDoc" -> (models.valueG as Models.ValueG).toLoanDocArgument()
                    "Appraisal" -> (models.valueC as Models.ValueC).toAppraisalArgument()
                    "DisclosureAssignment" -> (models.valueE as Models.ValueE).toDisclosureArgument()
                    "VerificationOrder" -> (models.valueJ as Models.ValueJ).toVerificationOrderArgument()
                    else -> ActionArgument(models.typename ?: "",  "")
                }
            } ?: ActionArgument("", "")
            ActivityAction(
                action = actionType,
                actionName = it.actionName,
                actionArgument = actionArg,
                text = it.text ?: "",
                icon = it.icon ?: ""
            )
        }?.toMutableList() ?: arrayListOf(),
        icon = icon ?: "",
        lli = (asLoanTask as Models.AsLoanTask).guid,
        createdAt = asLoanTask.createdAt.toString(),
        viewedAt = "${asLoanTask.viewedAt}",
        completedAt = "${asLoanTask.completedAt}",
        cursor = cursor,
        resolved = asLoanTask.completedAt != null
    )
}

fun Models.ValueA.toTextArgument(): ActionArgument =
    ActionArgument(this.className ?: "",this.data)

fun Models.ValueB.toAppUserArgument(): ActionArgument =
    ActionArgument(this.className ?: "",this)

fun Models.ValueC.toAppraisalArgument(): ActionArgument =
    ActionArgument(this.className ?: "",
        Appraisal.fromServicer(this)
    )

fun Models.ValueD.toCreditReportArgument(): ActionArgument =
    ActionArgument(this.className ?: "",this.data)

fun Models.ValueE.toDisclosureArgument(): ActionArgument =
    ActionArgument(this.className ?: "",this)
fun Models.ValueF.toLoanArgument(): ActionArgument =
    ActionArgument(this.className ?: "",this.data)

fun Models.ValueG.toLoanDocArgument(): ActionArgument =
    ActionArgument(this.className ?: "",this)

fun Models.ValueH.toRemoteLoanArgument(): ActionArgument =
    ActionArgument(this.className ?: "",this.data)

fun Models.ValueI.toUserLoanAppArgument(): ActionArgument =
    ActionArgument(this.className ?: "",this.data)

fun Models.ValueJ.toVerificationOrderArgument(): ActionArgument =
    ActionArgument(this.className ?: "",this.data)
