/*
 * Matches LoanEventHeader items, the cards that removeOnboarding deletes.
 */
package app.activityfeed

import app.loans2.AbstractLoanTask
import app.loans2.LoanEventHeader

object IsOnboardingPredicate : (AbstractLoanTask?) -> Boolean {

    override fun invoke(item: AbstractLoanTask?): Boolean {
        return item is LoanEventHeader
    }
}
