package app.loans2

/**
 * The feed's quick-actions card: share, pricing (the pricing vendor, if any) and the company's
 * links as actions; isExpanded tells whether the card shows its full list.
 */
class QuickActionsCardData(
    var pricing: String?,
    var displayShareButton: Boolean = false,
    override var actions: List<ActivityAction> = emptyList(),
    var isExpanded: Boolean = false,
    override val eventId: String = "",
    override val eventName: String = "",
    override val title: String = "",
    override val subtitle: String = "",
    override val icon: String = ""
) : AbstractLoanTask()
