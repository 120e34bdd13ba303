/*
 * Builds argument-free navigation directions from the borrower dashboard's main fragment to three
 * other screens, each call returning a new ActionOnlyNavDirections that wraps one generated action
 * ID.
 */
package app.borrower.injection

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ralmetia.loans.client.app.R

class BorrowerDashboardNav {
    /**
     * As a named companion, callers use BorrowerDashboardNav.toLoanDetails() without an instance
     * and pass the result to a NavController.
     */
    companion object BorrowerDashboardActions {
        fun toCompletedTasks(): NavDirections = ActionOnlyNavDirections(R.id.action_BorrowerDashboardMainFragment_to_BorrowerDashboardCompletedTasksFragment)
        fun toLoanDetails(): NavDirections = ActionOnlyNavDirections(R.id.action_BorrowerDashboardMainFragment_to_BorrowerDashboardLoanDetailsFragment)
        fun toLoanProgress(): NavDirections = ActionOnlyNavDirections(R.id.action_BorrowerDashboardMainFragment_to_BorrowerDashboardLoanProgressFragment)
    }
}
