/*
 * Dagger factory that assembles a PushNotificationHandler from fourteen dependencies. The
 * constructor and create() only store providers, so nothing is resolved until get(). Each get()
 * call resolves thirteen providers on the spot, wraps the Updater provider with DoubleCheck.lazy,
 * and hands everything to createService. createService then calls the PushNotificationHandler
 * constructor with the arguments in the same order. The factory keeps no handler between calls.
 */
package app.messages;

import app.api.ServiceManager;
import app.auth.PermissionChecker;
import app.auth.SessionStorage;
import app.contacts4.ProfileRepository;
import app.loans.DashboardRouter;
import app.loans.LetterRepository;
import app.loans.RedirectingImageLoader;
import app.loans.Updater;
import app.loans3.LoanAppsRepository;
import app.prefs.Preferences;
import app.stats.AnalyticsTracker;
import chat.ChatUtils;

import com.ralmetia.GlobalApplication;
import com.ralmetia.chat.utils.SNChatServiceProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CustomFormRequestServiceFactory implements Factory<PushNotificationHandler> {
	/**
	 * Each provider field is final, set once by the constructor and read only in get(); the
	 * fourteen fields follow the createService parameter order.
	 */
	private final Provider<GlobalApplication> applicationProvider;

	private final Provider<Preferences> preferencesProvider;

	private final Provider<RedirectingImageLoader> imageLoaderProvider;

	private final Provider<ProfileRepository> profileRepositoryProvider;

	/**
	 * The one provider whose value may never be created: if the handler never asks its Lazy for
	 * the Updater, this provider is not called.
	 */
	private final Provider<Updater> updaterProvider;

	private final Provider<SessionStorage> sessionStorageProvider;

	private final Provider<ServiceManager> serviceManagerProvider;

	private final Provider<AnalyticsTracker> analyticsTrackerProvider;

	private final Provider<PermissionChecker> permissionCheckerProvider;

	private final Provider<ChatUtils> chatUtilsProvider;

	private final Provider<LetterRepository> letterRepositoryProvider;

	private final Provider<LoanAppsRepository> loanAppsRepositoryProvider;

	/**
	 * Resolved eagerly like the rest; its SNChatServiceProvider value is what createService
	 * receives under the parameter name chatServiceProvider.
	 */
	private final Provider<SNChatServiceProvider> chatServiceProvider;

	private final Provider<DashboardRouter> dashboardRouterProvider;

	/**
	 * Stores the providers without calling any of them, so building the factory creates no
	 * dependencies. Nulls are not checked; a null provider other than the updater would surface as
	 * a NullPointerException only when get() calls it.
	 */
	public CustomFormRequestServiceFactory(Provider<GlobalApplication> applicationProvider,
			Provider<Preferences> preferencesProvider,
			Provider<RedirectingImageLoader> imageLoaderProvider,
			Provider<ProfileRepository> profileRepositoryProvider, Provider<Updater> updaterProvider,
			Provider<SessionStorage> sessionStorageProvider,
			Provider<ServiceManager> serviceManagerProvider,
			Provider<AnalyticsTracker> analyticsTrackerProvider,
			Provider<PermissionChecker> permissionCheckerProvider, Provider<ChatUtils> chatUtilsProvider,
			Provider<LetterRepository> letterRepositoryProvider,
			Provider<LoanAppsRepository> loanAppsRepositoryProvider,
			Provider<SNChatServiceProvider> chatServiceProvider,
			Provider<DashboardRouter> dashboardRouterProvider) {
		this.applicationProvider = applicationProvider;
		this.preferencesProvider = preferencesProvider;
		this.imageLoaderProvider = imageLoaderProvider;
		this.profileRepositoryProvider = profileRepositoryProvider;
		this.updaterProvider = updaterProvider;
		this.sessionStorageProvider = sessionStorageProvider;
		this.serviceManagerProvider = serviceManagerProvider;
		this.analyticsTrackerProvider = analyticsTrackerProvider;
		this.permissionCheckerProvider = permissionCheckerProvider;
		this.chatUtilsProvider = chatUtilsProvider;
		this.letterRepositoryProvider = letterRepositoryProvider;
		this.loanAppsRepositoryProvider = loanAppsRepositoryProvider;
		this.chatServiceProvider = chatServiceProvider;
		this.dashboardRouterProvider = dashboardRouterProvider;
	}

	/**
	 * Static counterpart of the constructor with the identical parameter order; it adds no checks
	 * and no caching.
	 */
	public static CustomFormRequestServiceFactory create(Provider<GlobalApplication> applicationProvider,
			Provider<Preferences> preferencesProvider,
			Provider<RedirectingImageLoader> imageLoaderProvider,
			Provider<ProfileRepository> profileRepositoryProvider, Provider<Updater> updaterProvider,
			Provider<SessionStorage> sessionStorageProvider,
			Provider<ServiceManager> serviceManagerProvider,
			Provider<AnalyticsTracker> analyticsTrackerProvider,
			Provider<PermissionChecker> permissionCheckerProvider, Provider<ChatUtils> chatUtilsProvider,
			Provider<LetterRepository> letterRepositoryProvider,
			Provider<LoanAppsRepository> loanAppsRepositoryProvider,
			Provider<SNChatServiceProvider> chatServiceProvider,
			Provider<DashboardRouter> dashboardRouterProvider) {
		return new CustomFormRequestServiceFactory(applicationProvider, preferencesProvider,
				imageLoaderProvider, profileRepositoryProvider, updaterProvider, sessionStorageProvider,
				serviceManagerProvider, analyticsTrackerProvider, permissionCheckerProvider,
				chatUtilsProvider, letterRepositoryProvider, loanAppsRepositoryProvider,
				chatServiceProvider, dashboardRouterProvider);
	}

	/**
	 * The updater is the one parameter taken as a dagger.Lazy<Updater> rather than an Updater, so
	 * PushNotificationHandler gets it unresolved.
	 */
	public static PushNotificationHandler createService(GlobalApplication application,
			Preferences preferences, RedirectingImageLoader imageLoader,
			ProfileRepository profileRepository, dagger.Lazy<Updater> updaterProvider,
			SessionStorage sessionStorage, ServiceManager serviceManager,
			AnalyticsTracker analyticsTracker, PermissionChecker permissionChecker, ChatUtils chatUtils,
			LetterRepository letterRepository, LoanAppsRepository loanAppsRepository,
			SNChatServiceProvider chatServiceProvider, DashboardRouter dashboardRouter) {
		// Passes every argument through unchanged. DoubleCheck.lazy caches the first Updater the
		// Lazy obtains, so repeated get() calls on that Lazy within one handler return the same
		// instance.
		return new PushNotificationHandler(application, preferences, imageLoader, profileRepository,
				updaterProvider, sessionStorage, serviceManager, analyticsTracker, permissionChecker,
				chatUtils, letterRepository, loanAppsRepository, chatServiceProvider, dashboardRouter);
	}

	/**
	 * If any provider throws, the exception propagates and no handler is built, although the
	 * providers to the left of the failing one have already run. Handlers from separate get()
	 * calls share one Updater only if updaterProvider returns the same object each time.
	 */
	@Override
	public PushNotificationHandler get() {
		// Each call returns a new PushNotificationHandler. Arguments are evaluated left to right,
		// so the get() calls run in parameter order. The updater provider is not resolved with
		// get(); it is passed through DoubleCheck.lazy instead.
		return createService(applicationProvider.get(), preferencesProvider.get(), imageLoaderProvider.get(), profileRepositoryProvider.get(), DoubleCheck.lazy(updaterProvider), sessionStorageProvider.get(), serviceManagerProvider.get(), analyticsTrackerProvider.get(), permissionCheckerProvider.get(), chatUtilsProvider.get(), letterRepositoryProvider.get(), loanAppsRepositoryProvider.get(), chatServiceProvider.get(), dashboardRouterProvider.get());
	}
}
