/*
 * A single loan task, covering who acted on what, its timestamps and paging cursor, plus mutable
 * resolved and expanded flags.
 */
package app.loans2

data class LoanTask(
    override val eventId: String,
    override val eventName: String,
    val verb: String,
    val actorName: String,
    val actorQuid: String,
    val objectName: String,
    val objectGuid: String,
    override val title: String,
    override val subtitle: String,
    override val actions: List<ActivityAction>,
    override val icon: String,
    val guid: String,
    val createdAt: String,
    val viewedAt: String,
    val completedAt: String,
    val cursor: String = "",
    var resolved: Boolean = false,

    /**
     * Boolean value that determines whether this particular loan-task
     * is already been expanded or not.
     */
    var expanded: Boolean = false

) : AbstractLoanTask() {

    /**
     * Identity is the guid alone, so tasks sharing a guid compare equal even when their resolved
     * or expanded flags differ.
     */
    override fun equals(other: Any?): Boolean {
        val loanTask = other as? LoanTask ?: return false
        return this.guid == loanTask.guid
    }

    /**
     * Hashes only guid, matching equals, so hashed collections hold one task per guid.
     */
    override fun hashCode(): Int = guid.hashCode()
}
