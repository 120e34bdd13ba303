/*
 * Sets the loanUtils and analytics fields of a LoanProgressActivity from the given arguments, with
 * no checks and no call order between the two methods.
 */
package app.loans.injection;

import app.api.ServiceManager;
import app.loans.LetterRepository;

import com.ralmetia.loans.client.activities.LoanProgressActivity;

public final class LoanProgressActivityInjector {
  public static void injectLoanUtils(LoanProgressActivity instance, LetterRepository
      loanProgressActivityLoanUtils) {
    instance.loanUtils = loanProgressActivityLoanUtils;
  }

  public static void injectAnalytics(LoanProgressActivity instance, ServiceManager
      loanProgressActivityAnalytics) {
    // Null is accepted and stored.
    instance.analytics = loanProgressActivityAnalytics;
  }
}
