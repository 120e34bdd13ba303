/*
 * Creates LoanRepository objects from nine javax.inject Providers, one for each constructor
 * argument. The factory stores the providers; each get() asks every provider for a value and
 * passes the nine values to newInstance in a fixed order. Field names do not describe their types,
 * so the pairing between argument and constructor parameter depends only on position.
 */
package app.loans3;

import com.ralmetia.GlobalApplication;

import javax.inject.Provider;

import app.api.ServiceManager;

import app.cache.RecordCache;

import app.prefs.Preferences;

import app.auth.PermissionChecker;

import app.contacts.ContactsMetaStore;

import app.contacts.ContactsRepository;

/**
 * Implements the raw Provider type, so these warnings are suppressed for the whole class.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryFactory implements Provider {
  // Each provider is stored without being called; values are fetched only when get() runs.
  private final Provider<LoanMetaStore> loanStoreProvider;

  private final Provider<ContactsMetaStore> loanSyncProvider;

  private final Provider<ServiceManager> accountProvider;

  private final Provider<LoanCache> settingsProvider;

  private final Provider<ContactsRepository> cacheProvider;

  private final Provider<PermissionChecker> apiProvider;

  private final Provider<RecordCache> networkProvider;

  private final Provider<Preferences> preferencesProvider;

  private final Provider<GlobalApplication> applicationProvider;

  // Parameter order must match the order used in get() and newInstance.
  public RepositoryFactory(Provider<LoanMetaStore> loanStoreProvider,
      Provider<ContactsMetaStore> loanSyncProvider, Provider<ServiceManager> accountProvider,
      Provider<LoanCache> settingsProvider, Provider<ContactsRepository> cacheProvider,
      Provider<PermissionChecker> apiProvider, Provider<RecordCache> networkProvider,
      Provider<Preferences> preferencesProvider, Provider<GlobalApplication> applicationProvider) {
    this.loanStoreProvider = loanStoreProvider;
    this.loanSyncProvider = loanSyncProvider;
    this.accountProvider = accountProvider;
    this.settingsProvider = settingsProvider;
    this.cacheProvider = cacheProvider;
    this.apiProvider = apiProvider;
    this.networkProvider = networkProvider;
    this.preferencesProvider = preferencesProvider;
    this.applicationProvider = applicationProvider;
  }

  // Builds a new LoanRepository on every call. Whether the dependencies are shared instances
  // depends entirely on the supplied providers.
  @Override
  public LoanRepository get() {
    return newInstance(loanStoreProvider.get(), loanSyncProvider.get(), accountProvider.get(), settingsProvider.get(), cacheProvider.get(), apiProvider.get(), networkProvider.get(), preferencesProvider.get(), applicationProvider.get());
  }

  // Static entry point that wraps the nine providers without requesting any values yet.
  public static RepositoryFactory create(Provider<LoanMetaStore> loanStoreProvider,
      Provider<ContactsMetaStore> loanSyncProvider, Provider<ServiceManager> accountProvider,
      Provider<LoanCache> settingsProvider, Provider<ContactsRepository> cacheProvider,
      Provider<PermissionChecker> apiProvider, Provider<RecordCache> networkProvider,
      Provider<Preferences> preferencesProvider, Provider<GlobalApplication> applicationProvider) {
    return new RepositoryFactory(loanStoreProvider, loanSyncProvider, accountProvider, settingsProvider, cacheProvider, apiProvider, networkProvider, preferencesProvider, applicationProvider);
  }

  // Passes its arguments straight to the LoanRepository constructor in the same order, so
  // reordering either side silently swaps dependencies of the same type.
  public static LoanRepository newInstance(LoanMetaStore loanStore,
      ContactsMetaStore loanSync, ServiceManager account, LoanCache settings,
      ContactsRepository cache, PermissionChecker api, RecordCache network,
      Preferences preferences, GlobalApplication application) {
    return new LoanRepository(loanStore, loanSync, account, settings, cache, api, network, preferences, application);
  }
}
