package app.borrower.injection;

import app.loans.DashboardRouter;

import app.contacts4.ProfileProvider;

import com.ralmetia.GlobalApplication;
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity;

import app.prefs.Preferences;

import app.loan.mapping2.DashboardActionHandler;

import app.auth.PermissionChecker;

/**
 * Injects fields of BorrowerDashboardActivity.
 */
public final class BorrowerDashboardActivityInjector {

  /**
   * Injects a member of BorrowerDashboardActivity.
   *
   * @param target The target which members will be injected
   */
  public static void injectApplication(BorrowerDashboardActivity target,
      GlobalApplication app) {
    // Setter for a field of the activity; callers must run it before the field is read.
    target.app = app;
  }

  /**
   * Injects a member of BorrowerDashboardActivity.
   *
   * @param target The target which members will be injected
   */
  public static void injectSession(BorrowerDashboardActivity target,
      DashboardActionHandler borrowerDashboardItemClickUtils) {
    // Parameter name and method name differ; only the target field assignment matters here.
    target.borrowerDashboardItemClickUtils = borrowerDashboardItemClickUtils;
  }

  /**
   * Injects a member of BorrowerDashboardActivity.
   *
   * @param target The target which members will be injected
   */
  public static void injectRepository(BorrowerDashboardActivity target,
      DashboardRouter myLoanActivityResolver) {
    // Assigns the router into the activity's myLoanActivityResolver field.
    target.myLoanActivityResolver = myLoanActivityResolver;
  }

  /**
   * Injects a member of BorrowerDashboardActivity.
   *
   * @param target The target which members will be injected
   */
  public static void injectPreferences(BorrowerDashboardActivity target,
      PermissionChecker permissions) {
    // Method name says preferences, but the injected value is a PermissionChecker.
    target.permissions = permissions;
  }

  /**
   * Injects a member of BorrowerDashboardActivity.
   *
   * @param target The target which members will be injected
   */
  public static void injectBorrowerState(BorrowerDashboardActivity target,
      Preferences eventTracker) {
    // A Preferences instance is stored in the field named eventTracker.
    target.eventTracker = eventTracker;
  }

  /**
   * Injects a member of BorrowerDashboardActivity.
   *
   * @param target The target which members will be injected
   */
  public static void injectDataStore(BorrowerDashboardActivity target,
      ProfileProvider profileProvider) {
    // Assigns the profile provider; no null check, so a null argument is stored as is.
    target.profileProvider = profileProvider;
  }

}
