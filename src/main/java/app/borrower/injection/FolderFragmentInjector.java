package app.borrower.injection;

import app.loans.AssignmentProvider;
import app.loans.LoansSummary;

import app.contacts4.ProfileProvider;

import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardFolderFragment;

/**
 * Injects fields of BorrowerDashboardFolderFragment.
 */
public final class FolderFragmentInjector {

  /**
   * Injects a member of BorrowerDashboardFolderFragment.
   *
   * @param target The target which members will be injected
   */
  public static void injectTaskRepository(BorrowerDashboardFolderFragment target,
      AssignmentProvider assignmentsProvider) {
    // Stores the AssignmentProvider in the assignmentsProvider field.
    target.assignmentsProvider = assignmentsProvider;
  }

  /**
   * Injects a member of BorrowerDashboardFolderFragment.
   *
   * @param target The target which members will be injected
   */
  public static void injectEventBus(BorrowerDashboardFolderFragment target,
      LoansSummary documentsTracker) {
    // Stores the LoansSummary in the field named documentsTracker.
    target.documentsTracker = documentsTracker;
  }

  /**
   * Injects a member of BorrowerDashboardFolderFragment.
   *
   * @param target The target which members will be injected
   */
  public static void injectCurrentUser(BorrowerDashboardFolderFragment target,
      ProfileProvider documentsProvider) {
    // Stores the ProfileProvider in the field named documentsProvider.
    target.documentsProvider = documentsProvider;
  }

}
