/*
 * Supplies six collaborators to a NewMyLoanActivity, each static method assigning one argument to
 * one field of the instance. None of the arguments is checked, so null passes straight into the
 * field, and calling a method again replaces the earlier reference. The methods hold no state and
 * can be called in any order.
 */
package app.loans.injection;

import app.auth.PermissionChecker;
import app.auth.SessionStorage;
import app.contacts4.ProfileRepository;
import app.loans.LoanDetailRouter;
import app.prefs.Preferences;

import com.ralmetia.GlobalApplication;
import com.ralmetia.loans.client.activities.NewMyLoanActivity;

public final class NewMyLoanActivityInjector {
  public static void injectPrefs(NewMyLoanActivity instance, Preferences
      newMyLoanActivityPrefs) {
    instance.prefs = newMyLoanActivityPrefs;
  }

  public static void injectPermissions(NewMyLoanActivity instance, PermissionChecker
      newMyLoanActivityPermissions) {
    instance.permissions = newMyLoanActivityPermissions;
  }

  public static void injectSessionStorage(NewMyLoanActivity instance, SessionStorage
      newMyLoanActivitySessionStorage) {
    instance.sessionStorage = newMyLoanActivitySessionStorage;
  }

  public static void injectClickUtils(NewMyLoanActivity instance, LoanDetailRouter
      newMyLoanActiviyClickUtils) {
    // clickUtils takes a LoanDetailRouter, and the parameter type must remain assignable to that
    // field.
    instance.clickUtils = newMyLoanActiviyClickUtils;
  }

  public static void injectProfileProvider(NewMyLoanActivity instance, ProfileRepository
      newMyLoanActiviyProfileProvider) {
    instance.profileProvider = newMyLoanActiviyProfileProvider;
  }

  public static void injectApplication(NewMyLoanActivity instance, GlobalApplication
      newMyLoanActiviyApp) {
    // The GlobalApplication goes into the field named app.
    instance.app = newMyLoanActiviyApp;
  }
}
