/*
 * Supplies StatsReporter objects through javax.inject. The four providers are stored once, and
 * each get() asks them for a repository, a tracker, preferences and a service manager in that
 * order, then newInstance builds a new StatsReporter from them; nothing is cached, so every get()
 * returns a distinct object.
 */
package app.stats;

import app.api.ServiceManager;

import app.prefs.Preferences;

/**
 * Creates {@link StatsReporter} instances from their providers.
 */
public final class ControllerFactory implements javax.inject.Provider<StatsReporter> {
    /**
     * These four providers are read only in get(); each call pulls a value from every one, so
     * whether that value is shared is decided by the provider itself.
     */
    private final javax.inject.Provider<StatsRepository> databaseProvider;
    private final javax.inject.Provider<AnalyticsTracker> sessionProvider;
    private final javax.inject.Provider<Preferences> configProvider;
    private final javax.inject.Provider<ServiceManager> channelProvider;

    public ControllerFactory(javax.inject.Provider<StatsRepository> databaseProvider,
                             javax.inject.Provider<AnalyticsTracker> sessionProvider,
                             javax.inject.Provider<Preferences> configProvider,
                             javax.inject.Provider<ServiceManager> channelProvider) {
        this.databaseProvider = databaseProvider;
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
        this.channelProvider = channelProvider;
    }

    public static ControllerFactory create(javax.inject.Provider<StatsRepository> databaseProvider,
                                           javax.inject.Provider<AnalyticsTracker> sessionProvider,
                                           javax.inject.Provider<Preferences> configProvider,
                                           javax.inject.Provider<ServiceManager> channelProvider) {
        return new ControllerFactory(databaseProvider, sessionProvider, configProvider, channelProvider);
    }

    /**
     * Parameter order mirrors the StatsReporter constructor; the four types differ, so a swapped
     * argument is a compile error rather than a silent mix-up.
     */
    public static StatsReporter newInstance(StatsRepository database,
                                            AnalyticsTracker session,
                                            Preferences config,
                                            ServiceManager channel) {
        return new StatsReporter(database, session, config, channel);
    }

    @Override
    public StatsReporter get() {
        return newInstance(databaseProvider.get(),
                sessionProvider.get(),
                configProvider.get(),
                channelProvider.get());
    }
}
