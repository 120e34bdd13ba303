/*
 * Acts as the provider for LinksRepository. get resolves Preferences, a LinksStore, a
 * ServiceManager, a SessionStorage and the GlobalApplication from five wrapped providers and
 * passes them to createStore, which constructs a new repository. The field names don't match their
 * types: api holds Preferences, and settings holds the ServiceManager.
 */
package app.contacts4;

import com.ralmetia.GlobalApplication;

import app.api.ServiceManager;
import app.auth.SessionStorage;
import app.prefs.Preferences;

public final class StoreFactory implements di.Provider {
    private final di.Provider<Preferences> api;
    private final di.Provider<LinksStore> cacheStore;
    private final di.Provider<ServiceManager> settings;
    private final di.Provider<SessionStorage> session;
    private final di.Provider<GlobalApplication> application;

    public StoreFactory(di.Provider<Preferences> api, di.Provider<LinksStore> cacheStore,
                        di.Provider<ServiceManager> settings, di.Provider<SessionStorage> session,
                        di.Provider<GlobalApplication> application) {
        this.api = api;
        this.cacheStore = cacheStore;
        this.settings = settings;
        this.session = session;
        this.application = application;
    }

    public static StoreFactory create(di.Provider<Preferences> api, di.Provider<LinksStore> cacheStore,
                                      di.Provider<ServiceManager> settings, di.Provider<SessionStorage> session,
                                      di.Provider<GlobalApplication> application) {
        return new StoreFactory(api, cacheStore, settings, session, application);
    }

    public static LinksRepository createStore(Preferences api, LinksStore cacheStore,
                                              ServiceManager settings, SessionStorage session,
                                              GlobalApplication application) {
        return new LinksRepository(api, cacheStore, settings, session, application);
    }

    @Override
    public LinksRepository get() {
        // The providers are resolved left to right in constructor order, so if one throws, get
        // fails before the repository exists, and the providers already called have still run.
        return createStore(api.get(), cacheStore.get(), settings.get(), session.get(),
                application.get());
    }
}
