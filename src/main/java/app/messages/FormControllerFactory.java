/*
 * Dagger factory that builds a PushTokenRepository from session storage, the service manager and
 * an analytics tracker. get() resolves the three providers left to right and passes them to
 * createController, which constructs a new repository on every call.
 */
package app.messages;

import app.api.ServiceManager;
import app.auth.SessionStorage;
import app.stats.AnalyticsTracker;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FormControllerFactory implements Factory<PushTokenRepository> {
	private final Provider<SessionStorage> sessionStorageProvider;

	private final Provider<ServiceManager> serviceManagerProvider;

	private final Provider<AnalyticsTracker> analyticsTrackerProvider;

	/**
	 * Only stores the providers; none is called until get().
	 */
	public FormControllerFactory(Provider<SessionStorage> sessionStorageProvider,
			Provider<ServiceManager> serviceManagerProvider,
			Provider<AnalyticsTracker> analyticsTrackerProvider) {
		this.sessionStorageProvider = sessionStorageProvider;
		this.serviceManagerProvider = serviceManagerProvider;
		this.analyticsTrackerProvider = analyticsTrackerProvider;
	}

	public static FormControllerFactory create(Provider<SessionStorage> sessionStorageProvider,
			Provider<ServiceManager> serviceManagerProvider,
			Provider<AnalyticsTracker> analyticsTrackerProvider) {
		return new FormControllerFactory(sessionStorageProvider, serviceManagerProvider, analyticsTrackerProvider);
	}

	/**
	 * Static path for callers that already hold all three dependencies; the argument order matches
	 * the PushTokenRepository constructor.
	 */
	public static PushTokenRepository createController(SessionStorage sessionStorage,
			ServiceManager serviceManager, AnalyticsTracker analyticsTracker) {
		return new PushTokenRepository(sessionStorage, serviceManager, analyticsTracker);
	}

	@Override
	public PushTokenRepository get() {
		// A provider that throws stops the call before construction, after the earlier providers
		// have run.
		return createController(sessionStorageProvider.get(), serviceManagerProvider.get(), analyticsTrackerProvider.get());
	}
}
