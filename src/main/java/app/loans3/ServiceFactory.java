/*
 * Creates LoanAppsRepository objects from fourteen javax.inject Providers, one for each
 * constructor argument. Each get() asks every provider for a value, in field order, and hands all
 * fourteen to newInstance, which calls the constructor with them in the same positions. Field
 * names such as contextProvider or tokenProvider do not match the types they hold, so only the
 * declared types and positions tie each provider to its parameter. No value is fetched until get()
 * is called, and each call yields a new repository.
 */
package app.loans3;

import app.loans.ConfigStore;

import com.ralmetia.GlobalApplication;

import javax.inject.Provider;

import app.api.ServiceManager;

import app.cache.ListCache;

import app.prefs.Preferences;

import app.stats.AnalyticsTracker;

import app.auth.PermissionChecker;

import app.auth.SessionStorage;

import app.cache.RecordCache;

import app.contacts.ContactsMetaStore;

import app.contacts.ContactsRepository;

/**
 * The class implements the raw Provider type, hence the unchecked and rawtypes suppression.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ServiceFactory implements Provider {
  // Providers are stored as given and only called inside get(), so creating this factory does not
  // build any dependency.
  private final Provider<GlobalApplication> applicationProvider;

  private final Provider<LoanRepository2> contextProvider;

  private final Provider<ListCache> clientProvider;

  private final Provider<ServiceManager> sessionProvider;

  private final Provider<PermissionChecker> configProvider;

  private final Provider<ConfigStore> tokenProvider;

  private final Provider<SessionStorage> syncProvider;

  private final Provider<AnalyticsTracker> storageProvider;

  // Despite its name, this provider supplies Preferences, which go into the ninth constructor
  // position.
  private final Provider<Preferences> eventProvider;

  private final Provider<LoanMetaStore> loanDaoProvider;

  private final Provider<ContactsMetaStore> loanRepoProvider;

  private final Provider<RecordCache> loanServiceProvider;

  private final Provider<LoanCache> settingsProvider;

  private final Provider<ContactsRepository> cacheProvider;

  // The argument order here must stay the same as in create, get and newInstance; several
  // neighbouring parameters have distinct types, so a swap here would fail to compile instead of
  // going unnoticed.
  public ServiceFactory(Provider<GlobalApplication> applicationProvider,
      Provider<LoanRepository2> contextProvider, Provider<ListCache> clientProvider,
      Provider<ServiceManager> sessionProvider, Provider<PermissionChecker> configProvider,
      Provider<ConfigStore> tokenProvider, Provider<SessionStorage> syncProvider,
      Provider<AnalyticsTracker> storageProvider, Provider<Preferences> eventProvider,
      Provider<LoanMetaStore> loanDaoProvider, Provider<ContactsMetaStore> loanRepoProvider,
      Provider<RecordCache> loanServiceProvider, Provider<LoanCache> settingsProvider,
      Provider<ContactsRepository> cacheProvider) {
    this.applicationProvider = applicationProvider;
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
    this.sessionProvider = sessionProvider;
    this.configProvider = configProvider;
    this.tokenProvider = tokenProvider;
    this.syncProvider = syncProvider;
    this.storageProvider = storageProvider;
    this.eventProvider = eventProvider;
    this.loanDaoProvider = loanDaoProvider;
    this.loanRepoProvider = loanRepoProvider;
    this.loanServiceProvider = loanServiceProvider;
    this.settingsProvider = settingsProvider;
    this.cacheProvider = cacheProvider;
  }

  // Every call builds a new LoanAppsRepository. The providers are called left to right in the
  // argument list, so any side effects of creating a dependency happen in that order.
  @Override
  public LoanAppsRepository get() {
    return newInstance(applicationProvider.get(), contextProvider.get(), clientProvider.get(), sessionProvider.get(), configProvider.get(), tokenProvider.get(), syncProvider.get(), storageProvider.get(), eventProvider.get(), loanDaoProvider.get(), loanRepoProvider.get(), loanServiceProvider.get(), settingsProvider.get(), cacheProvider.get());
  }

  // Static convenience wrapper around the constructor; it takes the same fourteen providers in the
  // same order.
  public static ServiceFactory create(Provider<GlobalApplication> applicationProvider,
      Provider<LoanRepository2> contextProvider, Provider<ListCache> clientProvider,
      Provider<ServiceManager> sessionProvider, Provider<PermissionChecker> configProvider,
      Provider<ConfigStore> tokenProvider, Provider<SessionStorage> syncProvider,
      Provider<AnalyticsTracker> storageProvider, Provider<Preferences> eventProvider,
      Provider<LoanMetaStore> loanDaoProvider, Provider<ContactsMetaStore> loanRepoProvider,
      Provider<RecordCache> loanServiceProvider, Provider<LoanCache> settingsProvider,
      Provider<ContactsRepository> cacheProvider) {
    return new ServiceFactory(applicationProvider, contextProvider, clientProvider, sessionProvider, configProvider, tokenProvider, syncProvider, storageProvider, eventProvider, loanDaoProvider, loanRepoProvider, loanServiceProvider, settingsProvider, cacheProvider);
  }

  // Forwards all fourteen arguments unchanged and in the same order to the LoanAppsRepository
  // constructor. This lets a caller that already holds the dependencies build a repository without
  // providers.
  public static LoanAppsRepository newInstance(GlobalApplication application,
      LoanRepository2 context, ListCache client, ServiceManager session, PermissionChecker config,
      ConfigStore token, SessionStorage sync, AnalyticsTracker storage, Preferences event,
      LoanMetaStore loanDao, ContactsMetaStore loanRepo, RecordCache loanService,
      LoanCache settings, ContactsRepository cache) {
    return new LoanAppsRepository(application, context, client, session, config, token, sync, storage, event, loanDao, loanRepo, loanService, settings, cache);
  }
}
