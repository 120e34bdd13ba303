package app.borrower.injection;

import app.loans.AssignmentProvider;
import app.loans.LoansSummary;

import app.contacts4.ProfileProvider;

import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardLoanDetailsFragment;

/**
 * Injects fields of BorrowerDashboardLoanDetailsFragment.
 */
public final class LoanDetailsFragmentInjector {

  /**
   * Injects a member of BorrowerDashboardLoanDetailsFragment.
   *
   * @param target The target which members will be injected
   */
  public static void injectTaskRepository(BorrowerDashboardLoanDetailsFragment target,
      AssignmentProvider sessionStore) {
    // Stores the AssignmentProvider in the fragment's sessionStore field.
    target.sessionStore = sessionStore;
  }

  /**
   * Injects a member of BorrowerDashboardLoanDetailsFragment.
   *
   * @param target The target which members will be injected
   */
  public static void injectEventBus(BorrowerDashboardLoanDetailsFragment target,
      LoansSummary loanRepository) {
    // Stores the LoansSummary in the fragment's loanRepository field.
    target.loanRepository = loanRepository;
  }

  /**
   * Injects a member of BorrowerDashboardLoanDetailsFragment.
   *
   * @param target The target which members will be injected
   */
  public static void injectCurrentUser(BorrowerDashboardLoanDetailsFragment target,
      ProfileProvider dashboardClient) {
    // Stores the ProfileProvider in the field named dashboardClient.
    target.dashboardClient = dashboardClient;
  }

}
