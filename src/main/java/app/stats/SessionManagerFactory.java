/*
 * Supplies AnalyticsTracker objects through javax.inject. Seven providers, for the application,
 * Firebase Analytics, session storage, the permission checker, preferences, the stats repository
 * and the environment manager, are stored by the constructor or create(). Each get() asks all
 * seven in that fixed order and passes the values to newInstance, which constructs a fresh
 * AnalyticsTracker; the factory holds no tracker of its own, so every call builds a new one.
 */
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
public final class SessionManagerFactory implements javax.inject.Provider<AnalyticsTracker> {
    /**
     * The seven provider fields are final and touched only by get(); each is asked for a value on
     * every call, so whether that value is shared or new is decided by the provider, not here.
     */
    private final javax.inject.Provider<GlobalApplication> applicationProvider;
    private final javax.inject.Provider<FirebaseAnalytics> analyticsProvider;
    private final javax.inject.Provider<SessionStorage> storeProvider;
    private final javax.inject.Provider<PermissionChecker> configProvider;
    private final javax.inject.Provider<Preferences> networkProvider;
    private final javax.inject.Provider<StatsRepository> databaseProvider;
    private final javax.inject.Provider<EnvironmentManager> dataProvider;

    public SessionManagerFactory(
            javax.inject.Provider<GlobalApplication> applicationProvider,
            javax.inject.Provider<FirebaseAnalytics> analyticsProvider,
            javax.inject.Provider<SessionStorage> storeProvider,
            javax.inject.Provider<PermissionChecker> configProvider,
            javax.inject.Provider<Preferences> networkProvider,
            javax.inject.Provider<StatsRepository> databaseProvider,
            javax.inject.Provider<EnvironmentManager> dataProvider) {
        this.applicationProvider = applicationProvider;
        this.analyticsProvider = analyticsProvider;
        this.storeProvider = storeProvider;
        this.configProvider = configProvider;
        this.networkProvider = networkProvider;
        this.databaseProvider = databaseProvider;
        this.dataProvider = dataProvider;
    }

    /**
     * A plain static alternative to the constructor, taking the same seven providers in the same
     * order.
     */
    public static SessionManagerFactory create(
            javax.inject.Provider<GlobalApplication> applicationProvider,
            javax.inject.Provider<FirebaseAnalytics> analyticsProvider,
            javax.inject.Provider<SessionStorage> storeProvider,
            javax.inject.Provider<PermissionChecker> configProvider,
            javax.inject.Provider<Preferences> networkProvider,
            javax.inject.Provider<StatsRepository> databaseProvider,
            javax.inject.Provider<EnvironmentManager> dataProvider) {
        return new SessionManagerFactory(applicationProvider,
                analyticsProvider,
                storeProvider,
                configProvider,
                networkProvider,
                databaseProvider,
                dataProvider);
    }

    /**
     * Arguments go straight to the AnalyticsTracker constructor in the same order; because the
     * seven parameter types all differ, a reordering mistake between get(), newInstance and the
     * constructor shows up as a compile error.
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
