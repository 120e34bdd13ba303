/*
 * A loan-task entry carrying counts, with totalCount defaulting to -1; subtitle and both counts
 * stay reassignable.
 */
package app.loans2

class LoanTaskBundle(
    override val eventId: String = "",
    override val eventName: String = "",
    override val title: String = "",
    override var subtitle: String = "",
    override val icon: String = "",
    override val actions: List<ActivityAction> = emptyList(),
    var totalCount: Int = -1,
    var unreadCount: Int = 0
) : AbstractLoanTask()
