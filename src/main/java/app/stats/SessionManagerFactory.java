package app.stats;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ralmetia.GlobalApplication;

import app.auth.EnvironmentManager;
import app.auth.PermissionChecker;
import app.auth.SessionStorage;
import app.prefs.Preferences;

/**
 * Creates {@link AnalyticsTracker} instances from their providers.
 */
public final class SessionManagerFactory implements di.Provider<AnalyticsTracker> {
    /**
     * Each provider feeds one AnalyticsTracker constructor argument. Field names do not match the
     * types they hold, so pair fields by type when editing.
     */
    private final di.Provider<GlobalApplication> applicationProvider;
    private final di.Provider<FirebaseAnalytics> analyticsProvider;
    private final di.Provider<SessionStorage> storeProvider;
    private final di.Provider<PermissionChecker> configProvider;
    private final di.Provider<Preferences> networkProvider;
    private final di.Provider<StatsRepository> databaseProvider;
    private final di.Provider<EnvironmentManager> dataProvider;

    public SessionManagerFactory(
            di.Provider<GlobalApplication> applicationProvider,
            di.Provider<FirebaseAnalytics> analyticsProvider,
            di.Provider<SessionStorage> storeProvider,
            di.Provider<PermissionChecker> configProvider,
            di.Provider<Preferences> networkProvider,
            di.Provider<StatsRepository> databaseProvider,
            di.Provider<EnvironmentManager> dataProvider) {
        this.applicationProvider = applicationProvider;
        this.analyticsProvider = analyticsProvider;
        this.storeProvider = storeProvider;
        this.configProvider = configProvider;
        this.networkProvider = networkProvider;
        this.databaseProvider = databaseProvider;
        this.dataProvider = dataProvider;
    }

    /**
     * Only wraps the providers; none is resolved until get() is called.
     */
    public static SessionManagerFactory create(
            di.Provider<GlobalApplication> applicationProvider,
            di.Provider<FirebaseAnalytics> analyticsProvider,
            di.Provider<SessionStorage> storeProvider,
            di.Provider<PermissionChecker> configProvider,
            di.Provider<Preferences> networkProvider,
            di.Provider<StatsRepository> databaseProvider,
            di.Provider<EnvironmentManager> dataProvider) {
        return new SessionManagerFactory(applicationProvider,
                analyticsProvider,
                storeProvider,
                configProvider,
                networkProvider,
                databaseProvider,
                dataProvider);
    }

    /**
     * Builds from dependencies already in hand, bypassing the providers. Arguments pass to the
     * AnalyticsTracker constructor in this order, with no null checks.
     */
    public static AnalyticsTracker newInstance(GlobalApplication application,
                                               FirebaseAnalytics analytics,
                                               SessionStorage store,
                                               PermissionChecker config,
                                               Preferences network,
                                               StatsRepository database,
                                               EnvironmentManager data) {
        return new AnalyticsTracker(application, analytics, store, config, network, database, data);
    }

    /**
     * Each call resolves all seven providers and constructs a new AnalyticsTracker. Any sharing of
     * instances has to come from the providers, since this class keeps none.
     */
    @Override
    public AnalyticsTracker get() {
        return newInstance(applicationProvider.get(),
                analyticsProvider.get(),
                storeProvider.get(),
                configProvider.get(),
                networkProvider.get(),
                databaseProvider.get(),
                dataProvider.get());
    }
}
