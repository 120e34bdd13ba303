/*
 * Injects five dependencies into a VOABouncerActivity, each static method writing its argument
 * into one field of the given instance. No argument is validated and the methods do not depend on
 * each other, so they can run in any order, and the last call for a field wins.
 */
package app.loans.injection;

import app.api.ServiceManager;
import app.auth.SessionStorage;
import app.loans.LetterRepository;
import app.loans3.LoanAppsRepository;
import app.prefs.Preferences;

import com.ralmetia.loans.client.activities.VOABouncerActivity;

public final class VOABouncerActivityInjector {
  public static void injectRepository(VOABouncerActivity instance, LetterRepository
      voaBouncerRepository) {
    instance.repository = voaBouncerRepository;
  }

  public static void injectSessionStore(VOABouncerActivity instance, LoanAppsRepository
      voaBouncerSessionStore) {
    // sessionStore is assigned a LoanAppsRepository, the type this parameter declares.
    instance.sessionStore = voaBouncerSessionStore;
  }

  public static void injectDataSource(VOABouncerActivity instance, Preferences
      voaBouncerDataSource) {
    instance.dataSource = voaBouncerDataSource;
  }

  public static void injectAccountService(VOABouncerActivity instance, SessionStorage
      voaBouncerAccountService) {
    instance.accountService = voaBouncerAccountService;
  }

  public static void injectSnServiceProvider(VOABouncerActivity instance, ServiceManager
      voaBouncerSnServiceProvider) {
    // The activity is in another package, so this write requires snServiceProvider to stay public.
    instance.snServiceProvider = voaBouncerSnServiceProvider;
  }
}
