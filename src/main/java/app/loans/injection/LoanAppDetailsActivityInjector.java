/*
 * Injects three dependencies into a LoanAppDetailsActivity. Each static method writes one field of
 * the instance without validating its argument, and the calls are independent of each other.
 */
package app.loans.injection;

import app.auth.PasscodeManager;
import app.loans3.LoanAppsRepository;
import app.prefs.Preferences;

import com.ralmetia.loans.client.activities.LoanAppDetailsActivity;

public final class LoanAppDetailsActivityInjector {
  public static void injectDetailsHelper(LoanAppDetailsActivity instance,
      Preferences loanAppDetailsDetailsHelper) {
    instance.detailsHelper = loanAppDetailsDetailsHelper;
  }

  public static void injectRepo(LoanAppDetailsActivity instance, LoanAppsRepository
      loanAppDetailsRepo) {
    instance.repo = loanAppDetailsRepo;
  }

  public static void injectAuthUtils(LoanAppDetailsActivity instance, PasscodeManager
      loanAppDetailsAuthUtils) {
    // Throws NullPointerException if instance is null; otherwise authUtils keeps whatever
    // reference was last passed.
    instance.authUtils = loanAppDetailsAuthUtils;
  }
}
