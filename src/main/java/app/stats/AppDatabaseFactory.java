/*
 * Supplies StatsRepository objects through javax.inject: the application provider is kept from
 * construction, and each get() fetches the application and passes it to newInstance, which builds
 * a new StatsRepository on every call.
 */
package app.stats;

import com.ralmetia.GlobalApplication;

/**
 * Creates {@link StatsRepository} instances from the application provider.
 */
public final class AppDatabaseFactory implements javax.inject.Provider<StatsRepository> {

    private final javax.inject.Provider<GlobalApplication> applicationProvider;

    public AppDatabaseFactory(javax.inject.Provider<GlobalApplication> applicationProvider) {

        this.applicationProvider = applicationProvider;
    }

    public static AppDatabaseFactory create(javax.inject.Provider<GlobalApplication> applicationProvider) {
        return new AppDatabaseFactory(applicationProvider);
    }

    /**
     * Usable directly when the application object is already at hand, without a provider.
     */
    public static StatsRepository newInstance(GlobalApplication application) {
        return new StatsRepository(application);
    }

    @Override
    public StatsRepository get() {
        return newInstance(applicationProvider.get());
    }
}
