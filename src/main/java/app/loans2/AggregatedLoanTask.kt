package app.loans2

/**
 * Holds a list of [LoanTask]s together with their total count.
 */
data class AggregatedLoanTask(
    override val eventId: String,
    override val eventName: String,
    override var title: String,
    override var subtitle: String,
    override var icon: String,
    var totalTask: Int,
    var loanTasks: ArrayList<LoanTask> = arrayListOf(),
    override val actions: List<ActivityAction> = emptyList()
) : AbstractLoanTask() {

    /** As the GraphQL mappers build it: the group's task count and the tasks loaded so far. */
    constructor(
        eventId: String,
        eventName: String,
        title: String,
        subtitle: String,
        icon: String,
        totalTasksCount: Int,
        loanTaskList: ArrayList<LoanTask> = arrayListOf()
    ) : this(eventId, eventName, title, subtitle, icon, totalTasksCount, loanTaskList, emptyList())
}
