/*
 * Assigns four dependencies to a LoanListActivity, each static method writing one field of the
 * instance. Arguments are stored without checks, so null ends up in the field, and repeated calls
 * keep only the last value.
 */
package app.loans.injection;

import app.contacts4.ProfileRepository;
import app.loans.LetterRepository;
import app.loans3.LoanAppsRepository;
import app.prefs.Preferences;

import com.ralmetia.loans.client.activities.LoanListActivity;

public final class LoanListActivityInjector {
  public static void injectProfileProvider(LoanListActivity instance, ProfileRepository
      loanListActiviyProfileProvider) {
    instance.profileProvider = loanListActiviyProfileProvider;
  }

  public static void injectLoanUtils(LoanListActivity instance, LetterRepository
      loanListActiviyLoanUtils) {
    instance.loanUtils = loanListActiviyLoanUtils;
  }

  public static void injectLoanAppsRepo(LoanListActivity instance, LoanAppsRepository
      loanListActiviyLoanAppsRepo) {
    instance.loanAppsRepo = loanListActiviyLoanAppsRepo;
  }

  public static void injectHelper(LoanListActivity instance, Preferences
      loanListActiviyHelper) {
    // The helper field must accept a Preferences for this assignment to compile.
    instance.helper = loanListActiviyHelper;
  }
}
