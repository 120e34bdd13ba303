/*
 * Assigns dependencies into an AppraisalsActivity. Each of the two static methods stores its
 * argument in one field of the given instance, and they may run in either order.
 */
package app.loans.injection;

import app.loans.LetterRepository;
import app.prefs.Preferences;

import com.ralmetia.loans.client.activities.AppraisalsActivity;

public final class AppraisalsActivityInjector {
  public static void injectPresenter(AppraisalsActivity instance, Preferences
      appraisalsActivityPresenter) {
    // Passing null stores null, and a later call overwrites the earlier value.
    instance.presenter = appraisalsActivityPresenter;
  }

  public static void injectLoanUtils(AppraisalsActivity instance, LetterRepository
      appraisalsActivityLoanUtils) {
    instance.loanUtils = appraisalsActivityLoanUtils;
  }
}
