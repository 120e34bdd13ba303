/*
 * Holds the activity feed's task counts and its unfinished and completed task lists, and builds
 * copies with fresh lists and copied task objects.
 */
package app.loans2

data class ActivityFeedResponse (
    var aggregateLoanTasksCount: Int,
    var completedLoanTasksCount: Int,
    var unfinishedLoanTasks: ArrayList<AbstractLoanTask>,
    var completedLoanTasks: ArrayList<LoanTask>
){
    /**
     * Counts are carried over as they are, and each task goes through toLoanTaskCopy; an
     * unfinished task of any other subtype yields null, and the !! then throws
     * NullPointerException.
     */
    fun copyDeep(): ActivityFeedResponse {
        val clonedActivityFeedResponse = ActivityFeedResponse(
            aggregateLoanTasksCount = this.aggregateLoanTasksCount,
            completedLoanTasksCount = this.completedLoanTasksCount,
            unfinishedLoanTasks = ArrayList(),
            completedLoanTasks = ArrayList()
        )

        this.unfinishedLoanTasks.forEach {
            val copiedObject = toLoanTaskCopy(it)

            clonedActivityFeedResponse.unfinishedLoanTasks.add(copiedObject!!)
        }

        this.completedLoanTasks.forEach {
            val copiedObject = toLoanTaskCopy(it)

            // Completed tasks are typed LoanTask, and the LoanTask branch matches them first, so
            // the copy is always a LoanTask and the cast holds.
            clonedActivityFeedResponse.completedLoanTasks.add(copiedObject as LoanTask)
        }
        return clonedActivityFeedResponse
    }

    /**
     * A LoanTask gets a data-class copy; an AggregatedLoanTask is copied with a new list holding a
     * copy of each child, so changes to the copied children do not reach the source.
     */
    fun toLoanTaskCopy(abstractLoanTask: AbstractLoanTask): AbstractLoanTask? {
        return when (abstractLoanTask) {
            is LoanTask -> abstractLoanTask.copy()
            is AggregatedLoanTask -> {
                val copiedObject = abstractLoanTask.copy(loanTasks = ArrayList())
                (abstractLoanTask).loanTasks.forEach {
                    copiedObject.loanTasks.add(it.copy())
                }
                copiedObject
            }
            else -> null
        }
    }
}
