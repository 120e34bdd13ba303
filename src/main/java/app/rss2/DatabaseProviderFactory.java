/*
 * Supplies RssRepository objects through javax.inject. The five providers are stored at
 * construction, whether through the constructor or the static create(), and each get() call asks
 * every provider for a value in turn and passes the results to newInstance, which builds a fresh
 * RssRepository; nothing is cached between calls.
 */
package app.rss2;

import app.api.ServiceManager;

import app.contacts4.ProfileRepository;

import app.prefs.Preferences;

import com.ralmetia.GlobalApplication;

import javax.inject.Provider;

/**
 * Instantiates repository provider
 */
public final class DatabaseProviderFactory implements Provider<RssRepository> {
    /**
     * Each provider field is final and read only in get(); the objects they hand out are requested
     * anew on every call rather than held here.
     */
    private final Provider<GlobalApplication> applicationProvider;
    private final Provider<ProfileRepository> cacheProvider;
    private final Provider<ServiceManager> settingsProvider;
    private final Provider<RssCache> channelProvider;
    private final Provider<Preferences> configProvider;

    public DatabaseProviderFactory(Provider<GlobalApplication> applicationProvider,
                                   Provider<ProfileRepository> cacheProvider,
                                   Provider<ServiceManager> settingsProvider,
                                   Provider<RssCache> channelProvider,
                                   Provider<Preferences> configProvider) {
        this.applicationProvider = applicationProvider;
        this.cacheProvider = cacheProvider;
        this.settingsProvider = settingsProvider;
        this.channelProvider = channelProvider;
        this.configProvider = configProvider;
    }

    public static DatabaseProviderFactory create(Provider<GlobalApplication> applicationProvider,
                                                 Provider<ProfileRepository> cacheProvider,
                                                 Provider<ServiceManager> settingsProvider,
                                                 Provider<RssCache> channelProvider,
                                                 Provider<Preferences> configProvider) {
        return new DatabaseProviderFactory(applicationProvider,
                cacheProvider,
                settingsProvider,
                channelProvider,
                configProvider);
    }

    /**
     * Lets callers that already hold the five dependencies build a repository without providers;
     * its parameters follow the RssRepository constructor order, and since the five types all
     * differ, a swapped argument fails to compile.
     */
    public static RssRepository newInstance(GlobalApplication application,
                                            ProfileRepository cache,
                                            ServiceManager settings,
                                            RssCache channel,
                                            Preferences config) {
        return new RssRepository(application, cache, settings, channel, config);
    }

    @Override
    public RssRepository get() {
        return newInstance(applicationProvider.get(),
                cacheProvider.get(),
                settingsProvider.get(),
                channelProvider.get(),
                configProvider.get());
    }
}
