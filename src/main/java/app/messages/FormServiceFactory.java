/*
 * Dagger factory for MessagesViewModel, which takes the GlobalApplication plus five app services.
 * Construction and create() only capture six providers. Each get() call resolves them in parameter
 * order and calls createService, so every call yields a separate MessagesViewModel; the factory
 * itself holds no instance.
 */
package app.messages;

import app.api.ServiceManager;
import app.auth.SessionStorage;
import app.payload.PageStore;
import app.prefs.Preferences;
import app.stats.AnalyticsTracker;

import com.ralmetia.GlobalApplication;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FormServiceFactory implements Factory<MessagesViewModel> {
	/**
	 * All six provider fields are final and match the createService parameters one to one, in
	 * order.
	 */
	private final Provider<GlobalApplication> applicationProvider;

	private final Provider<ServiceManager> serviceManagerProvider;

	private final Provider<SessionStorage> sessionStorageProvider;

	private final Provider<PageStore> pageStoreProvider;

	private final Provider<Preferences> preferencesProvider;

	private final Provider<AnalyticsTracker> analyticsTrackerProvider;

	/**
	 * Calls no provider, so creating the factory creates none of the dependencies.
	 */
	public FormServiceFactory(Provider<GlobalApplication> applicationProvider,
			Provider<ServiceManager> serviceManagerProvider,
			Provider<SessionStorage> sessionStorageProvider, Provider<PageStore> pageStoreProvider,
			Provider<Preferences> preferencesProvider,
			Provider<AnalyticsTracker> analyticsTrackerProvider) {
		this.applicationProvider = applicationProvider;
		this.serviceManagerProvider = serviceManagerProvider;
		this.sessionStorageProvider = sessionStorageProvider;
		this.pageStoreProvider = pageStoreProvider;
		this.preferencesProvider = preferencesProvider;
		this.analyticsTrackerProvider = analyticsTrackerProvider;
	}

	/**
	 * Static counterpart of the constructor with the identical parameter order.
	 */
	public static FormServiceFactory create(Provider<GlobalApplication> applicationProvider,
			Provider<ServiceManager> serviceManagerProvider,
			Provider<SessionStorage> sessionStorageProvider, Provider<PageStore> pageStoreProvider,
			Provider<Preferences> preferencesProvider,
			Provider<AnalyticsTracker> analyticsTrackerProvider) {
		return new FormServiceFactory(applicationProvider, serviceManagerProvider, sessionStorageProvider, pageStoreProvider, preferencesProvider, analyticsTrackerProvider);
	}

	/**
	 * Direct construction path with no checks; the arguments go to the MessagesViewModel
	 * constructor unchanged and in the same order.
	 */
	public static MessagesViewModel createService(GlobalApplication application,
			ServiceManager serviceManager, SessionStorage sessionStorage, PageStore pageStore,
			Preferences preferences, AnalyticsTracker analyticsTracker) {
		return new MessagesViewModel(application, serviceManager, sessionStorage, pageStore,
				preferences, analyticsTracker);
	}

	@Override
	public MessagesViewModel get() {
		// Resolution order is application, service manager, session storage, page store,
		// preferences, then analytics tracker; a failure at any step stops construction after the
		// earlier steps have run.
		return createService(applicationProvider.get(), serviceManagerProvider.get(), sessionStorageProvider.get(), pageStoreProvider.get(), preferencesProvider.get(), analyticsTrackerProvider.get());
	}
}
