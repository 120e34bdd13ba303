/*
 * Builds a FormRequestRepository by taking one instance from each of five providers and passing
 * them to its constructor. get() asks the providers again on every call, so whether repositories
 * share dependencies depends on the providers given to create(). create() only wraps the
 * providers, while newInstance() skips them and takes instances that are already built.
 */
package app.forms;

import app.api.ServiceManager;
import app.auth.SessionStorage;
import app.cache.GroupCache;
import app.stats.AnalyticsTracker;

import di.Provider;

/**
 * Creates {@link FormRequestRepository} instances from the providers of its dependencies.
 */
public final class RequestPresenterFactory implements Provider<FormRequestRepository> {
  private final Provider<GroupCache> sessionProvider;

  private final Provider<FormRequestDatabase> requestDaoProvider;

  private final Provider<ServiceManager> cacheProvider;

  private final Provider<SessionStorage> apiProvider;

  private final Provider<AnalyticsTracker> schedulerProvider;

  public RequestPresenterFactory(Provider<GroupCache> sessionProvider,
      Provider<FormRequestDatabase> requestDaoProvider, Provider<ServiceManager> cacheProvider,
      Provider<SessionStorage> apiProvider, Provider<AnalyticsTracker> schedulerProvider) {
    this.sessionProvider = sessionProvider;
    this.requestDaoProvider = requestDaoProvider;
    this.cacheProvider = cacheProvider;
    this.apiProvider = apiProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FormRequestRepository get() {
    // The arguments are passed by position in the order GroupCache, FormRequestDatabase,
    // ServiceManager, SessionStorage, AnalyticsTracker, and newInstance hands them to the
    // repository constructor in the same order. Go by the provider types, not the field names,
    // when changing this.
    return newInstance(sessionProvider.get(), requestDaoProvider.get(), cacheProvider.get(), apiProvider.get(), schedulerProvider.get());
  }

  public static RequestPresenterFactory create(Provider<GroupCache> sessionProvider, Provider<FormRequestDatabase> requestDaoProvider, Provider<ServiceManager> cacheProvider, Provider<SessionStorage> apiProvider, Provider<AnalyticsTracker> schedulerProvider) {
    return new RequestPresenterFactory(sessionProvider, requestDaoProvider, cacheProvider, apiProvider, schedulerProvider);
  }

  public static FormRequestRepository newInstance(GroupCache session, FormRequestDatabase requestDao, ServiceManager cache, SessionStorage api, AnalyticsTracker scheduler) {
    return new FormRequestRepository(session, requestDao, cache, api, scheduler);
  }
}
