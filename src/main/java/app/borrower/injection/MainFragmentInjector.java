package app.borrower.injection;

import app.loans.AssignmentProvider;
import app.loans.LoansSummary;

import app.contacts4.ProfileProvider;

import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardMainFragment;

/**
 * Injects fields of BorrowerDashboardMainFragment.
 */
public final class MainFragmentInjector {

  /**
   * Injects a member of BorrowerDashboardMainFragment.
   *
   * @param target The target which members will be injected
   */
  public static void injectTaskRepository(BorrowerDashboardMainFragment target,
      AssignmentProvider assignmentsProvider) {
    // Stores the AssignmentProvider in the assignmentsProvider field.
    target.assignmentsProvider = assignmentsProvider;
  }

  /**
   * Injects a member of BorrowerDashboardMainFragment.
   *
   * @param target The target which members will be injected
   */
  public static void injectEventBus(BorrowerDashboardMainFragment target, LoansSummary picassoUtils) {
    // Stores the LoansSummary in the field named picassoUtils.
    target.picassoUtils = picassoUtils;
  }

  /**
   * Injects a member of BorrowerDashboardMainFragment.
   *
   * @param target The target which members will be injected
   */
  public static void injectCurrentUser(BorrowerDashboardMainFragment target,
      ProfileProvider profileProvider) {
    // Stores the ProfileProvider in the profileProvider field.
    target.profileProvider = profileProvider;
  }

}
