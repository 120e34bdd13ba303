package app.loans.injection2;

import app.loans.AssignmentProvider;

import com.ralmetia.loans.client.fragments.LoanRequestsFragment;

import app.belnevik.BelneVikStore;

import app.loans3.LoanAppsRepository;

/**
 * Injects fields of LoanRequestsFragment.
 */
public final class LoanRequestsFragmentInjector {

  /**
   * Injects a member of LoanRequestsFragment.
   *
   * @param target The target which members will be injected
   */
  public static void injectTaskRepository(LoanRequestsFragment target,
      AssignmentProvider assignmentsProvider) {
    // Stores the AssignmentProvider in the assignmentsProvider field.
    target.assignmentsProvider = assignmentsProvider;
  }

  /**
   * Injects a member of LoanRequestsFragment.
   *
   * @param target The target which members will be injected
   */
  public static void injectLoanStore(LoanRequestsFragment target, BelneVikStore cRes) {
    // Stores the BelneVikStore in the cRes field.
    target.cRes = cRes;
  }

  /**
   * Injects a member of LoanRequestsFragment.
   *
   * @param target The target which members will be injected
   */
  public static void injectLoanService(LoanRequestsFragment target, LoanAppsRepository appHelper) {
    // Stores the LoanAppsRepository in the field named appHelper.
    target.appHelper = appHelper;
  }

}
