package app.borrower.injection;

import app.loans.AssignmentProvider;
import app.loans.LoansSummary;

import app.contacts4.ProfileProvider;

import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardCompletedTasksFragment;

/**
 * Injects fields of BorrowerDashboardCompletedTasksFragment.
 */
public final class CompletedTasksFragmentInjector {

  /**
   * Injects a member of BorrowerDashboardCompletedTasksFragment.
   *
   * @param target The target which members will be injected
   */
  public static void injectTaskRepository(BorrowerDashboardCompletedTasksFragment target,
      AssignmentProvider assignmentsProvider) {
    // Stores the AssignmentProvider in the assignmentsProvider field; null is stored unchanged.
    target.assignmentsProvider = assignmentsProvider;
  }

  /**
   * Injects a member of BorrowerDashboardCompletedTasksFragment.
   *
   * @param target The target which members will be injected
   */
  public static void injectEventBus(BorrowerDashboardCompletedTasksFragment target,
      LoansSummary actionHandler) {
    // Stores the LoansSummary in the field named actionHandler.
    target.actionHandler = actionHandler;
  }

  /**
   * Injects a member of BorrowerDashboardCompletedTasksFragment.
   *
   * @param target The target which members will be injected
   */
  public static void injectCurrentUser(BorrowerDashboardCompletedTasksFragment target,
      ProfileProvider documentHandler) {
    // Stores the ProfileProvider in the field named documentHandler.
    target.documentHandler = documentHandler;
  }

}
