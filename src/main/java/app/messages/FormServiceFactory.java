package app.messages;

import app.api.ServiceManager;
import app.auth.SessionStorage;
import app.payload.PageStore;
import app.prefs.Preferences;
import app.stats.AnalyticsTracker;

import com.ralmetia.GlobalApplication;

import di.a_2;

/**
 * Each get() resolves all six providers and builds a new MessagesViewModel, so no instance is
 * shared across calls.
 */
public final class FormServiceFactory implements a_2 {
	private final a_2<GlobalApplication> applicationProvider;

	private final a_2<ServiceManager> serviceManagerProvider;

	private final a_2<SessionStorage> sessionStorageProvider;

	private final a_2<PageStore> pageStoreProvider;

	private final a_2<Preferences> preferencesProvider;

	private final a_2<AnalyticsTracker> analyticsTrackerProvider;

	/**
	 * The order is application, service manager, session storage, page store, preferences,
	 * analytics. create() and createService() use the same order.
	 */
	public FormServiceFactory(a_2<GlobalApplication> applicationProvider,
			a_2<ServiceManager> serviceManagerProvider,
			a_2<SessionStorage> sessionStorageProvider, a_2<PageStore> pageStoreProvider,
			a_2<Preferences> preferencesProvider,
			a_2<AnalyticsTracker> analyticsTrackerProvider) {
		this.applicationProvider = applicationProvider;
		this.serviceManagerProvider = serviceManagerProvider;
		this.sessionStorageProvider = sessionStorageProvider;
		this.pageStoreProvider = pageStoreProvider;
		this.preferencesProvider = preferencesProvider;
		this.analyticsTrackerProvider = analyticsTrackerProvider;
	}

	public static FormServiceFactory create(a_2<GlobalApplication> applicationProvider,
			a_2<ServiceManager> serviceManagerProvider,
			a_2<SessionStorage> sessionStorageProvider, a_2<PageStore> pageStoreProvider,
			a_2<Preferences> preferencesProvider,
			a_2<AnalyticsTracker> analyticsTrackerProvider) {
		return new FormServiceFactory(applicationProvider, serviceManagerProvider, sessionStorageProvider, pageStoreProvider, preferencesProvider, analyticsTrackerProvider);
	}

	public static MessagesViewModel createService(GlobalApplication application,
			ServiceManager serviceManager, SessionStorage sessionStorage, PageStore pageStore,
			Preferences preferences, AnalyticsTracker analyticsTracker) {
		return new MessagesViewModel(application, serviceManager, sessionStorage, pageStore,
				preferences, analyticsTracker);
	}

	@Override
	public MessagesViewModel get() {
		// Java evaluates arguments left to right, so the providers' get() calls run in exactly
		// this order.
		return createService(applicationProvider.get(), serviceManagerProvider.get(), sessionStorageProvider.get(), pageStoreProvider.get(), preferencesProvider.get(), analyticsTrackerProvider.get());
	}
}
