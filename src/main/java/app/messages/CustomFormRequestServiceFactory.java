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

import di.a_2;

/**
 * It holds fourteen providers and resolves them only inside get(), so building the factory creates
 * none of the dependencies.
 */
public final class CustomFormRequestServiceFactory implements a_2 {
	private final a_2<GlobalApplication> applicationProvider;

	private final a_2<Preferences> preferencesProvider;

	private final a_2<RedirectingImageLoader> imageLoaderProvider;

	private final a_2<ProfileRepository> profileRepositoryProvider;

	private final a_2<Updater> updaterProvider;

	private final a_2<SessionStorage> sessionStorageProvider;

	private final a_2<ServiceManager> serviceManagerProvider;

	private final a_2<AnalyticsTracker> analyticsTrackerProvider;

	private final a_2<PermissionChecker> permissionCheckerProvider;

	private final a_2<ChatUtils> chatUtilsProvider;

	private final a_2<LetterRepository> letterRepositoryProvider;

	private final a_2<LoanAppsRepository> loanAppsRepositoryProvider;

	private final a_2<SNChatServiceProvider> chatServiceProvider;

	private final a_2<DashboardRouter> dashboardRouterProvider;

	/**
	 * The parameter order is shared with create() and createService(). Callers pass providers by
	 * position, so a reorder must change all three together.
	 */
	public CustomFormRequestServiceFactory(a_2<GlobalApplication> applicationProvider,
			a_2<Preferences> preferencesProvider,
			a_2<RedirectingImageLoader> imageLoaderProvider,
			a_2<ProfileRepository> profileRepositoryProvider, a_2<Updater> updaterProvider,
			a_2<SessionStorage> sessionStorageProvider,
			a_2<ServiceManager> serviceManagerProvider,
			a_2<AnalyticsTracker> analyticsTrackerProvider,
			a_2<PermissionChecker> permissionCheckerProvider, a_2<ChatUtils> chatUtilsProvider,
			a_2<LetterRepository> letterRepositoryProvider,
			a_2<LoanAppsRepository> loanAppsRepositoryProvider,
			a_2<SNChatServiceProvider> chatServiceProvider,
			a_2<DashboardRouter> dashboardRouterProvider) {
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

	public static CustomFormRequestServiceFactory create(a_2<GlobalApplication> applicationProvider,
			a_2<Preferences> preferencesProvider,
			a_2<RedirectingImageLoader> imageLoaderProvider,
			a_2<ProfileRepository> profileRepositoryProvider, a_2<Updater> updaterProvider,
			a_2<SessionStorage> sessionStorageProvider,
			a_2<ServiceManager> serviceManagerProvider,
			a_2<AnalyticsTracker> analyticsTrackerProvider,
			a_2<PermissionChecker> permissionCheckerProvider, a_2<ChatUtils> chatUtilsProvider,
			a_2<LetterRepository> letterRepositoryProvider,
			a_2<LoanAppsRepository> loanAppsRepositoryProvider,
			a_2<SNChatServiceProvider> chatServiceProvider,
			a_2<DashboardRouter> dashboardRouterProvider) {
		return new CustomFormRequestServiceFactory(applicationProvider, preferencesProvider,
				imageLoaderProvider, profileRepositoryProvider, updaterProvider, sessionStorageProvider,
				serviceManagerProvider, analyticsTrackerProvider, permissionCheckerProvider,
				chatUtilsProvider, letterRepositoryProvider, loanAppsRepositoryProvider,
				chatServiceProvider, dashboardRouterProvider);
	}

	/**
	 * The updater is the one parameter taken as an xh.a_2<Updater> rather than an Updater, so
	 * PushNotificationHandler gets it unresolved.
	 */
	public static PushNotificationHandler createService(GlobalApplication application,
			Preferences preferences, RedirectingImageLoader imageLoader,
			ProfileRepository profileRepository, xh.a_2<Updater> updaterProvider,
			SessionStorage sessionStorage, ServiceManager serviceManager,
			AnalyticsTracker analyticsTracker, PermissionChecker permissionChecker, ChatUtils chatUtils,
			LetterRepository letterRepository, LoanAppsRepository loanAppsRepository,
			SNChatServiceProvider chatServiceProvider, DashboardRouter dashboardRouter) {
		return new PushNotificationHandler(application, preferences, imageLoader, profileRepository,
				updaterProvider, sessionStorage, serviceManager, analyticsTracker, permissionChecker,
				chatUtils, letterRepository, loanAppsRepository, chatServiceProvider, dashboardRouter);
	}

	@Override
	public PushNotificationHandler get() {
		// Each call returns a new PushNotificationHandler. Arguments are evaluated left to right,
		// so the get() calls run in parameter order. The updater provider is not resolved with
		// get(); it is passed through yh.a_2.a instead.
		return createService(applicationProvider.get(), preferencesProvider.get(), imageLoaderProvider.get(), profileRepositoryProvider.get(), yh.a_2.a(updaterProvider), sessionStorageProvider.get(), serviceManagerProvider.get(), analyticsTrackerProvider.get(), permissionCheckerProvider.get(), chatUtilsProvider.get(), letterRepositoryProvider.get(), loanAppsRepositoryProvider.get(), chatServiceProvider.get(), dashboardRouterProvider.get());
	}
}
