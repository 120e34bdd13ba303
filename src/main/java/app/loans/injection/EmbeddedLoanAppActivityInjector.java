/*
 * Supplies five collaborators to an EmbeddedLoanAppActivity, with each static method assigning its
 * argument to one field of the given instance. No argument is checked, so null is stored as is,
 * and repeating a call replaces the earlier reference. The methods share no state and can be
 * called in any order.
 */
package app.loans.injection;

import app.api.ServiceManager;
import app.auth.SessionStorage;
import app.loans.DashboardRouter;
import app.loans3.LoanAppsRepository;
import app.prefs.Preferences;

import com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity;

public final class EmbeddedLoanAppActivityInjector {
  public static void injectLoanAppsRepo(EmbeddedLoanAppActivity instance, LoanAppsRepository
      embeddedLoanActivityLoanAppsRepo) {
    // The activity lives in another package, so this write compiles only while the field stays
    // public.
    instance.loanAppsRepo = embeddedLoanActivityLoanAppsRepo;
  }

  public static void injectMyLoanActivityResolver(EmbeddedLoanAppActivity instance, DashboardRouter
      embeddedLoanActivityMyLoanActivityResolver) {
    instance.myLoanActivityResolver = embeddedLoanActivityMyLoanActivityResolver;
  }

  public static void injectSessionStorage(EmbeddedLoanAppActivity instance, SessionStorage
      embeddedLoanActivitySessionStorage) {
    instance.sessionStorage = embeddedLoanActivitySessionStorage;
  }

  public static void injectPrefs(EmbeddedLoanAppActivity instance, Preferences
      embeddedLoanActivityPrefs) {
    instance.prefs = embeddedLoanActivityPrefs;
  }

  public static void injectSnServiceProvider(EmbeddedLoanAppActivity instance, ServiceManager
      embeddedLoanActivitySnServiceProvider) {
    // The parameter type must stay assignable to the field's declared type, so changing either
    // side means changing the other.
    instance.snServiceProvider = embeddedLoanActivitySnServiceProvider;
  }
}
