/*
 * Populates nine fields of a LoanListFragment, one per static method, each storing its argument
 * reference in the matching field of the given instance. The methods keep no state of their own
 * and do not depend on each other, so they can run in any order. Nothing is validated: a null
 * argument leaves the field null, and a repeated call overwrites the earlier reference. A null
 * instance makes any of them throw NullPointerException.
 */
package app.loans.injection;

import app.contacts4.ProfileRepository;
import app.loans.LoanFilterStore;
import app.loans.LoanFiltersRepo;
import app.loans.LoanRepository;
import app.loans.LetterRepository;
import app.loans3.LoanAppsRepository;
import app.loans3.LoanMetaStore;
import app.auth.PermissionChecker;
import app.prefs.Preferences;

import com.ralmetia.loans.client.activities.LoanListFragment;

public final class LoanListFragmentInjector {
  public static void injectLoanStatusRepo(LoanListFragment instance, LoanAppsRepository
      loanListFragmentLoanStatusRepo) {
    // loanStatusRepo receives a LoanAppsRepository, and the parameter type follows the field's
    // declared type, so the two change together.
    instance.loanStatusRepo = loanListFragmentLoanStatusRepo;
  }

  public static void injectLoanFiltersRepo(LoanListFragment instance, LoanFiltersRepo
      loanListFragmentLoanFiltersRepo) {
    instance.loanFiltersRepo = loanListFragmentLoanFiltersRepo;
  }

  public static void injectLoanSettings(LoanListFragment instance,
      LoanFilterStore loanListFragmentLoanSettings) {
    instance.loanSettings = loanListFragmentLoanSettings;
  }

  public static void injectLoanTracker(LoanListFragment instance, ProfileRepository
      loanListFragmentLoanTracker) {
    instance.loanTracker = loanListFragmentLoanTracker;
  }

  public static void injectLoanAnalytics(LoanListFragment instance, Preferences
      loanListFragmentLoanAnalytics) {
    // The field is written even if it already holds a value.
    instance.loanAnalytics = loanListFragmentLoanAnalytics;
  }

  public static void injectLoanNavigator(LoanListFragment instance, LoanMetaStore
      loanListFragmentLoanNavigator) {
    instance.loanNavigator = loanListFragmentLoanNavigator;
  }

  public static void injectPermissions(LoanListFragment instance,
      PermissionChecker loanListFragmentPermissions) {
    // LoanListFragment is in a different package, so permissions and every other field written
    // here must remain public.
    instance.permissions = loanListFragmentPermissions;
  }

  public static void injectLoanRequestUtils(LoanListFragment instance, LoanRepository
      loanListFragmentLoanRequestUtils) {
    instance.loanRequestUtils = loanListFragmentLoanRequestUtils;
  }

  public static void injectLoanRepo(LoanListFragment instance, LetterRepository
      loanListFragmentLoanRepo) {
    // loanRepo is filled with a LetterRepository, not the LoanRepository passed to
    // injectLoanRequestUtils.
    instance.loanRepo = loanListFragmentLoanRepo;
  }
}
