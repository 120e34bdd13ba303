package app.loans.injection2;

import app.loans.AssignmentProvider;
import app.loans.LoansSummary;

import app.contacts4.ProfileProvider;

import com.ralmetia.GlobalApplication;
import com.ralmetia.loans.client.fragments.NewLoanDetailsFragment;

/**
 * Injects fields of NewLoanDetailsFragment.
 */
public final class NewLoanDetailsInjector {

  /**
   * Injects a member of NewLoanDetailsFragment.
   *
   * @param target The target which members will be injected
   */
  public static void injectTaskRepository(NewLoanDetailsFragment target,
      AssignmentProvider assignmentsProvider) {
    // Stores the AssignmentProvider in the assignmentsProvider field.
    target.assignmentsProvider = assignmentsProvider;
  }

  /**
   * Injects a member of NewLoanDetailsFragment.
   *
   * @param target The target which members will be injected
   */
  public static void injectApplication(NewLoanDetailsFragment target, GlobalApplication app) {
    // Stores the application instance in the fragment's app field.
    target.app = app;
  }

  /**
   * Injects a member of NewLoanDetailsFragment.
   *
   * @param target The target which members will be injected
   */
  public static void injectCurrentUser(NewLoanDetailsFragment target,
      ProfileProvider loProfileProvider) {
    // Stores the ProfileProvider in the loProfileProvider field.
    target.loProfileProvider = loProfileProvider;
  }

  /**
   * Injects a member of NewLoanDetailsFragment.
   *
   * @param target The target which members will be injected
   */
  public static void injectEventBus(NewLoanDetailsFragment target, LoansSummary picassoUtils) {
    // Stores the LoansSummary in the field named picassoUtils.
    target.picassoUtils = picassoUtils;
  }

}
