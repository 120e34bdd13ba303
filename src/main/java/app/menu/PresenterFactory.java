/*
 * Builds a SettingsSyncer from a ServiceManager, Preferences, SessionStorage and
 * PermissionChecker, each reached through a javax.inject.Provider. The providers are stored at
 * construction and resolved only inside get(), so creating the factory does not need the
 * dependencies to exist yet.
 */
package app.menu;

import app.api.ServiceManager;
import app.auth.PermissionChecker;
import app.auth.SessionStorage;
import app.prefs.Preferences;

import javax.inject.Provider;

public final class PresenterFactory implements Provider<SettingsSyncer> {
  private final Provider<ServiceManager> storeProvider;

  private final Provider<Preferences> sessionProvider;

  private final Provider<SessionStorage> userProvider;

  private final Provider<PermissionChecker> settingsProvider;

  public PresenterFactory(Provider<ServiceManager> storeProvider, Provider<Preferences> sessionProvider,
      Provider<SessionStorage> userProvider, Provider<PermissionChecker> settingsProvider) {
    this.storeProvider = storeProvider;
    this.sessionProvider = sessionProvider;
    this.userProvider = userProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SettingsSyncer get() {
    // Resolves the four providers in parameter order, store first and settings last, then builds a
    // new SettingsSyncer. A provider that throws stops the later ones from being asked.
    return newInstance(storeProvider.get(), sessionProvider.get(), userProvider.get(), settingsProvider.get());
  }

  public static PresenterFactory create(Provider<ServiceManager> storeProvider,
      Provider<Preferences> sessionProvider, Provider<SessionStorage> userProvider,
      Provider<PermissionChecker> settingsProvider) {
    return new PresenterFactory(storeProvider, sessionProvider, userProvider, settingsProvider);
  }

  public static SettingsSyncer newInstance(ServiceManager store, Preferences session, SessionStorage user,
      PermissionChecker settings) {
    // The order must match the SettingsSyncer constructor.
    return new SettingsSyncer(store, session, user, settings);
  }
}
