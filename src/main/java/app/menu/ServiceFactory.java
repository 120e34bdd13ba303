/*
 * Assembles a NavigationMenu from eight collaborators covering profile, session, permission,
 * store, application, pricing and dashboard routing types, all reached through
 * javax.inject.Provider. The factory keeps only the providers. get() resolves each of them once
 * per call and forwards the values to newInstance, which calls the NavigationMenu constructor.
 * Callers that already hold the dependencies can call newInstance directly and bypass the
 * providers.
 */
package app.menu;

import app.auth.PermissionChecker;
import app.auth.SessionStorage;
import app.contacts4.ProfileProvider;
import app.belnevik.BelneVikStore;
import app.loans.DashboardRouter;
import app.pricing2.PricingViewModel;
import app.prefs.Preferences;

import com.ralmetia.GlobalApplication;

import javax.inject.Provider;

public final class ServiceFactory implements Provider<NavigationMenu> {
  /**
   * Field names differ from the types they yield: serviceProvider yields ProfileProvider,
   * networkProvider BelneVikStore, repositoryProvider PricingViewModel and navigatorProvider
   * DashboardRouter.
   */
  private final Provider<ProfileProvider> serviceProvider;

  private final Provider<Preferences> sessionProvider;

  private final Provider<SessionStorage> userProvider;

  private final Provider<PermissionChecker> settingsProvider;

  private final Provider<BelneVikStore> networkProvider;

  private final Provider<GlobalApplication> applicationProvider;

  private final Provider<PricingViewModel> repositoryProvider;

  private final Provider<DashboardRouter> navigatorProvider;

  public ServiceFactory(Provider<ProfileProvider> serviceProvider, Provider<Preferences> sessionProvider,
      Provider<SessionStorage> userProvider, Provider<PermissionChecker> settingsProvider,
      Provider<BelneVikStore> networkProvider, Provider<GlobalApplication> applicationProvider,
      Provider<PricingViewModel> repositoryProvider, Provider<DashboardRouter> navigatorProvider) {
    this.serviceProvider = serviceProvider;
    this.sessionProvider = sessionProvider;
    this.userProvider = userProvider;
    this.settingsProvider = settingsProvider;
    this.networkProvider = networkProvider;
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public NavigationMenu get() {
    // Providers are asked left to right in NavigationMenu's parameter order. If one throws, the
    // menu is not built and the later providers are never resolved.
    return newInstance(serviceProvider.get(), sessionProvider.get(), userProvider.get(), settingsProvider.get(), networkProvider.get(), applicationProvider.get(), repositoryProvider.get(), navigatorProvider.get());
  }

  public static ServiceFactory create(Provider<ProfileProvider> serviceProvider, Provider<Preferences> sessionProvider,
      Provider<SessionStorage> userProvider, Provider<PermissionChecker> settingsProvider,
      Provider<BelneVikStore> networkProvider, Provider<GlobalApplication> applicationProvider,
      Provider<PricingViewModel> repositoryProvider, Provider<DashboardRouter> navigatorProvider) {
    return new ServiceFactory(serviceProvider, sessionProvider, userProvider, settingsProvider, networkProvider, applicationProvider, repositoryProvider, navigatorProvider);
  }

  public static NavigationMenu newInstance(ProfileProvider service, Preferences session, SessionStorage user,
      PermissionChecker settings, BelneVikStore network, GlobalApplication application,
      PricingViewModel repository, DashboardRouter navigator) {
    // The parameter order mirrors the NavigationMenu constructor, so reordering it here must be
    // matched in get() and in the constructor arguments.
    return new NavigationMenu(service, session, user, settings, network, application, repository, navigator);
  }
}
