/*
 * Matches LoanTaskGroup items; hasAggregatedTasks passes it to removeAll.
 */
package app.activityfeed

import app.loans2.AbstractLoanTask
import app.loans2.LoanTaskGroup

object IsAggregatedTasksPredicate : (AbstractLoanTask?) -> Boolean {

    override fun invoke(item: AbstractLoanTask?): Boolean {
        return item is LoanTaskGroup
    }
}
