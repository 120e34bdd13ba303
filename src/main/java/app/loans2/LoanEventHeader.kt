/*
 * A loan-task list entry whose fields all default to empty; only title is reassignable.
 */
package app.loans2

class LoanEventHeader(

    override val eventName: String = "",
    override val eventId: String = "",
    override var title: String = "",
    override val subtitle: String = "",
    override val icon: String = "",
    override val actions: List<ActivityAction> = emptyList()

) : AbstractLoanTask()
