package app.borrower.injection;

import app.loans.AssignmentProvider;
import app.loans.LoansSummary;

import app.contacts4.ProfileProvider;

import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardLoanProgressFragment;

/**
 * Injects fields of BorrowerDashboardLoanProgressFragment.
 */
public final class LoanProgressFragmentInjector {

  /**
   * Injects a member of BorrowerDashboardLoanProgressFragment.
   *
   * @param target The target which members will be injected
   */
  public static void injectTaskRepository(BorrowerDashboardLoanProgressFragment target,
      AssignmentProvider viewHelper) {
    // Stores the AssignmentProvider in the fragment's viewHelper field.
    target.viewHelper = viewHelper;
  }

  /**
   * Injects a member of BorrowerDashboardLoanProgressFragment.
   *
   * @param target The target which members will be injected
   */
  public static void injectEventBus(BorrowerDashboardLoanProgressFragment target,
      LoansSummary currencyFormatter) {
    // Stores the LoansSummary in the field named currencyFormatter.
    target.currencyFormatter = currencyFormatter;
  }

  /**
   * Injects a member of BorrowerDashboardLoanProgressFragment.
   *
   * @param target The target which members will be injected
   */
  public static void injectCurrentUser(BorrowerDashboardLoanProgressFragment target,
      ProfileProvider dateFormatter) {
    // Stores the ProfileProvider in the field named dateFormatter.
    target.dateFormatter = dateFormatter;
  }

}
