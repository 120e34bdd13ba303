/*
 * Builds Updater objects, which take the widest set of dependencies in this package: thirteen a_2
 * sources. The constructor and create store them in one fixed order. Each get() reads every source
 * once, in that same order, and hands the values to the static newInstance, which calls the
 * Updater constructor. Several of those dependencies are types built by other factories shown
 * here: LetterRepository (ReportFactory), LoanLimitRepository (ControllerFactory) and
 * AssignmentRepository (ScannerServiceFactory). No instance is kept, so every get() yields a new
 * Updater.
 */
package app.loans;

import app.auth.PermissionChecker;
import app.contacts4.LinksRepository;
import app.contacts4.ProfileRepository;
import app.belnevik.BelneVikStore;
import app.loans3.LoanAppsRepository;
import app.menu.SettingsSyncer;
import app.messages.MessagesViewModel;
import app.prefs.Preferences;
import app.scan.RecommendationRepository;
import app.stats.AnalyticsTracker;

import di.a_2;

public final class DashboardViewModelFactory implements a_2<Updater> {
    /**
     * The thirteen fields follow the order of the constructor parameters and of the newInstance
     * arguments. Their names don't describe what they hold, so read the declared type, not the
     * name, to see which Updater argument each one feeds.
     */
    private final a_2<ProfileRepository> dataSourceProvider;

    private final a_2<PermissionChecker> repositoryProvider;

    private final a_2<AnalyticsTracker> clientProvider;

    /**
     * Holds the LetterRepository source; ReportFactory's get() produces this type.
     */
    private final a_2<LetterRepository> useCaseProvider;

    private final a_2<LoanAppsRepository> sessionProvider;

    /**
     * Holds the LoanLimitRepository source; ControllerFactory's get() produces this type.
     */
    private final a_2<LoanLimitRepository> mapperProvider;

    private final a_2<LinksRepository> storeProvider;

    private final a_2<RecommendationRepository> loaderProvider;

    /**
     * Holds the BelneVikStore source, which feeds the ninth argument, belneVik.
     */
    private final a_2<BelneVikStore> trackerProvider;

    private final a_2<MessagesViewModel> formatterProvider;

    /**
     * Holds the AssignmentRepository source; ScannerServiceFactory's get() produces this type.
     */
    private final a_2<AssignmentRepository> helperProvider;

    private final a_2<SettingsSyncer> schedulerProvider;

    /**
     * Holds the Preferences source, which feeds the last argument.
     */
    private final a_2<Preferences> presenterProvider;

    public DashboardViewModelFactory(a_2<ProfileRepository> dataSourceProvider,
            a_2<PermissionChecker> repositoryProvider, a_2<AnalyticsTracker> clientProvider,
            a_2<LetterRepository> useCaseProvider, a_2<LoanAppsRepository> sessionProvider,
            a_2<LoanLimitRepository> mapperProvider, a_2<LinksRepository> storeProvider,
            a_2<RecommendationRepository> loaderProvider, a_2<BelneVikStore> trackerProvider,
            a_2<MessagesViewModel> formatterProvider, a_2<AssignmentRepository> helperProvider,
            a_2<SettingsSyncer> schedulerProvider, a_2<Preferences> presenterProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.repositoryProvider = repositoryProvider;
        this.clientProvider = clientProvider;
        this.useCaseProvider = useCaseProvider;
        this.sessionProvider = sessionProvider;
        this.mapperProvider = mapperProvider;
        this.storeProvider = storeProvider;
        this.loaderProvider = loaderProvider;
        this.trackerProvider = trackerProvider;
        this.formatterProvider = formatterProvider;
        this.helperProvider = helperProvider;
        this.schedulerProvider = schedulerProvider;
        this.presenterProvider = presenterProvider;
    }

    public static DashboardViewModelFactory create(a_2<ProfileRepository> dataSourceProvider,
            a_2<PermissionChecker> repositoryProvider, a_2<AnalyticsTracker> clientProvider,
            a_2<LetterRepository> useCaseProvider, a_2<LoanAppsRepository> sessionProvider,
            a_2<LoanLimitRepository> mapperProvider, a_2<LinksRepository> storeProvider,
            a_2<RecommendationRepository> loaderProvider, a_2<BelneVikStore> trackerProvider,
            a_2<MessagesViewModel> formatterProvider, a_2<AssignmentRepository> helperProvider,
            a_2<SettingsSyncer> schedulerProvider, a_2<Preferences> presenterProvider) {
        return new DashboardViewModelFactory(dataSourceProvider, repositoryProvider, clientProvider, useCaseProvider, sessionProvider, mapperProvider, storeProvider, loaderProvider, trackerProvider, formatterProvider, helperProvider, schedulerProvider, presenterProvider);
    }

    /**
     * Static, and takes ready values rather than sources, so callers that already hold the
     * thirteen objects can build an Updater directly. The order must match the Updater constructor
     * exactly.
     */
    public static Updater newInstance(ProfileRepository profileRepository, PermissionChecker permissions,
            AnalyticsTracker analytics, LetterRepository letterRepository, LoanAppsRepository loanAppsRepository,
            LoanLimitRepository loanLimitRepository, LinksRepository linksRepository,
            RecommendationRepository recommendationRepository, BelneVikStore belneVik,
            MessagesViewModel messagesViewModel, AssignmentRepository assignmentRepository,
            SettingsSyncer settingsSyncer, Preferences preferences) {
        return new Updater(profileRepository, permissions, analytics, letterRepository, loanAppsRepository, loanLimitRepository, linksRepository, recommendationRepository, belneVik, messagesViewModel, assignmentRepository, settingsSyncer, preferences);
    }

    @Override
    public Updater get() {
        // Each call asks all thirteen sources once, left to right. If one throws, the call ends
        // before any Updater is constructed, and the sources after it are not asked.
        return newInstance(dataSourceProvider.get(), repositoryProvider.get(), clientProvider.get(), useCaseProvider.get(), sessionProvider.get(), mapperProvider.get(), storeProvider.get(), loaderProvider.get(), trackerProvider.get(), formatterProvider.get(), helperProvider.get(), schedulerProvider.get(), presenterProvider.get());
    }
}
