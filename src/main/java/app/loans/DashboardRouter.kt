/*
 * Chooses which activity the launcher opens, based on the user's permissions. App users with the
 * borrower dashboard permission get one of two dashboard screens. Other app users get
 * NewMyLoanActivity, and everyone else gets LoanListActivity.
 */
package app.loans

import app.auth.PermissionChecker
import app.prefs.Preferences
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.borrower.obsaFen.controllers.BorrowerObsaFenActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.activities.LoanListActivity
import com.ralmetia.loans.client.activities.NewMyLoanActivity
import app.menu.ActivityLauncher
import javax.inject.Inject

class DashboardRouter @Inject constructor(private val loanAppStatusCache: ConfigStore,
                      private val permissions: PermissionChecker,
                      private val prefs: Preferences) : ActivityLauncher() {

    override fun activityClass(): Class<out SNAppCompatActivity> {

        // Order matters: the dashboard check runs first, so a permitted app user never falls
        // through to NewMyLoanActivity. The mobile home screen permission is only consulted inside
        // that branch.
        return if (permissions.isAppUser() && permissions.hasPermission("borrower_dashboard")) {
            if (permissions.hasPermission("borrower_dashboard_as_mobile_home_screen")) {
                    BorrowerObsaFenActivity::class.java
            } else {
                BorrowerDashboardActivity::class.java
            }
        } else if (permissions.isAppUser()) {
            NewMyLoanActivity::class.java
        } else {
            LoanListActivity::class.java
        }
    }
}
