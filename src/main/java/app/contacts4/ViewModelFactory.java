/*
 * Acts as the provider for ContactSharer, the widest factory here. get pulls six dependencies from
 * wrapped providers and passes them to createViewModel, which constructs a new ContactSharer each
 * time. One input is a LinksRepository, the type that StoreFactory produces, so a ContactSharer
 * sits at the end of that chain of providers.
 */
package app.contacts4;

import com.ralmetia.GlobalApplication;

import app.api.ServiceManager;
import app.cache.SessionCache;
import app.stats.AnalyticsTracker;

public final class ViewModelFactory implements di.Provider {
    private final di.Provider<GlobalApplication> application;
    /**
     * The field names don't match their types: repository supplies the ServiceManager, preferences
     * the ProfileRepository, session the AnalyticsTracker, clock the LinksRepository and logger
     * the SessionCache; the parameter names of createViewModel show their real roles.
     */
    private final di.Provider<ServiceManager> repository;
    private final di.Provider<ProfileRepository> preferences;
    private final di.Provider<AnalyticsTracker> session;
    private final di.Provider<LinksRepository> clock;
    private final di.Provider<SessionCache> logger;

    public ViewModelFactory(di.Provider<GlobalApplication> application, di.Provider<ServiceManager> repository,
                            di.Provider<ProfileRepository> preferences, di.Provider<AnalyticsTracker> session,
                            di.Provider<LinksRepository> clock, di.Provider<SessionCache> logger) {
        this.application = application;
        this.repository = repository;
        this.preferences = preferences;
        this.session = session;
        this.clock = clock;
        this.logger = logger;
    }

    public static ViewModelFactory create(di.Provider<GlobalApplication> application,
                                          di.Provider<ServiceManager> repository, di.Provider<ProfileRepository> preferences,
                                          di.Provider<AnalyticsTracker> session, di.Provider<LinksRepository> clock,
                                          di.Provider<SessionCache> logger) {
        return new ViewModelFactory(application, repository, preferences, session, clock, logger);
    }

    public static ContactSharer createViewModel(GlobalApplication application,
                                                ServiceManager serviceManager, ProfileRepository profileRepository,
                                                AnalyticsTracker analyticsTracker,
                                                LinksRepository linksRepository,
                                                SessionCache sessionCache) {
        return new ContactSharer(application, serviceManager, profileRepository, analyticsTracker,
                linksRepository, sessionCache);
    }

    @Override
    public ContactSharer get() {
        // The providers are called in constructor order, application first and logger last. All
        // six types differ, so an argument swapped here fails to compile rather than reaching the
        // constructor.
        return createViewModel(application.get(), repository.get(), preferences.get(),
                session.get(), clock.get(), logger.get());
    }
}
