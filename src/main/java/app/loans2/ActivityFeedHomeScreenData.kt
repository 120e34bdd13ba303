/*
 * Holds the unresolved loan task count, their icon names and the task list.
 */
package app.loans2

data class ActivityFeedHomeScreenData(
    var unresolvedLoanTasksCount: Int,
    var unresolvedLoanTasksIcons: List<String>?,
    var loanTasks: ArrayList<AbstractLoanTask?>?
)
