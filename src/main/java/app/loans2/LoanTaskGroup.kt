package app.loans2

/**
 * Group of loan tasks with optional icons; count stays -1 until set, and every inherited field
 * defaults to an empty string or list.
 */
class LoanTaskGroup(

    /**
     * Icons shown for this group; may be null.
     */
    var icons : List<String>?,

    /**
     * Number of items in this group, or -1 when not set.
     */
    var count: Int = -1,

    override val eventId: String = "",
    override val eventName: String = "",
    override val title: String = "",
    override val subtitle: String = "",
    override val icon: String = "",
    override val actions: List<ActivityAction> = emptyList(),
    var empty: Boolean = false

) : AbstractLoanTask()
