package app.messages;

import app.api.ServiceManager;
import app.auth.SessionStorage;
import app.stats.AnalyticsTracker;

import di.a_2;

/**
 * Each get() resolves the three dependencies again and builds a new PushTokenRepository, so
 * nothing is shared between calls.
 */
public final class FormControllerFactory implements a_2 {
	private final a_2<SessionStorage> sessionStorageProvider;

	private final a_2<ServiceManager> serviceManagerProvider;

	private final a_2<AnalyticsTracker> analyticsTrackerProvider;

	public FormControllerFactory(a_2<SessionStorage> sessionStorageProvider,
			a_2<ServiceManager> serviceManagerProvider,
			a_2<AnalyticsTracker> analyticsTrackerProvider) {
		this.sessionStorageProvider = sessionStorageProvider;
		this.serviceManagerProvider = serviceManagerProvider;
		this.analyticsTrackerProvider = analyticsTrackerProvider;
	}

	public static FormControllerFactory create(a_2<SessionStorage> sessionStorageProvider,
			a_2<ServiceManager> serviceManagerProvider,
			a_2<AnalyticsTracker> analyticsTrackerProvider) {
		return new FormControllerFactory(sessionStorageProvider, serviceManagerProvider, analyticsTrackerProvider);
	}

	/**
	 * This can be used without a factory when the dependencies are already resolved. Its argument
	 * order matches the PushTokenRepository constructor.
	 */
	public static PushTokenRepository createController(SessionStorage sessionStorage,
			ServiceManager serviceManager, AnalyticsTracker analyticsTracker) {
		return new PushTokenRepository(sessionStorage, serviceManager, analyticsTracker);
	}

	@Override
	public PushTokenRepository get() {
		return createController(sessionStorageProvider.get(), serviceManagerProvider.get(), analyticsTrackerProvider.get());
	}
}
