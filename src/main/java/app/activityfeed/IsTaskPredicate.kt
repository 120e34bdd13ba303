/*
 * Matches AggregatedLoanTask or LoanTask items; null matches nothing, and removeTasks uses it.
 */
package app.activityfeed

import app.loans2.AbstractLoanTask
import app.loans2.AggregatedLoanTask
import app.loans2.LoanTask

object IsTaskPredicate : (AbstractLoanTask?) -> Boolean {

    override fun invoke(item: AbstractLoanTask?): Boolean {
        return item is AggregatedLoanTask || item is LoanTask
    }
}
