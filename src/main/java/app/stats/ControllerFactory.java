package app.stats;

import app.api.ServiceManager;

import app.prefs.Preferences;

/**
 * Creates {@link StatsReporter} instances from their providers.
 */
public final class ControllerFactory implements di.Provider<StatsReporter> {
    private final di.Provider<StatsRepository> databaseProvider;
    private final di.Provider<AnalyticsTracker> sessionProvider;
    private final di.Provider<Preferences> configProvider;
    private final di.Provider<ServiceManager> channelProvider;

    public ControllerFactory(di.Provider<StatsRepository> databaseProvider,
                             di.Provider<AnalyticsTracker> sessionProvider,
                             di.Provider<Preferences> configProvider,
                             di.Provider<ServiceManager> channelProvider) {
        this.databaseProvider = databaseProvider;
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
        this.channelProvider = channelProvider;
    }

    /**
     * Only stores the providers; nothing is resolved here.
     */
    public static ControllerFactory create(di.Provider<StatsRepository> databaseProvider,
                                           di.Provider<AnalyticsTracker> sessionProvider,
                                           di.Provider<Preferences> configProvider,
                                           di.Provider<ServiceManager> channelProvider) {
        return new ControllerFactory(databaseProvider, sessionProvider, configProvider, channelProvider);
    }

    /**
     * Arguments pass straight to the StatsReporter constructor in this order, with no null checks.
     */
    public static StatsReporter newInstance(StatsRepository database,
                                            AnalyticsTracker session,
                                            Preferences config,
                                            ServiceManager channel) {
        return new StatsReporter(database, session, config, channel);
    }

    /**
     * Each call resolves the four providers in the order database, session, config, channel, and
     * returns a new StatsReporter.
     */
    @Override
    public StatsReporter get() {
        return newInstance(databaseProvider.get(),
                sessionProvider.get(),
                configProvider.get(),
                channelProvider.get());
    }
}
