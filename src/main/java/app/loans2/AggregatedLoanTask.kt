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
) : AbstractLoanTask()
