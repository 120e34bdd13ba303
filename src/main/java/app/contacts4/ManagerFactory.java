/*
 * Acts as the provider for ContactPhotoService. get resolves a ServiceManager, a SessionStorage
 * and a ContactsRepository from three wrapped providers and passes them to createManager, which
 * constructs a new service. Every call yields a fresh instance, and any sharing depends on what
 * the inner providers return.
 */
package app.contacts4;

import app.api.ServiceManager;
import app.auth.SessionStorage;
import app.contacts.ContactsRepository;

public final class ManagerFactory implements di.Provider {
    private final di.Provider<ServiceManager> settings;
    private final di.Provider<SessionStorage> session;
    private final di.Provider<ContactsRepository> helper;

    public ManagerFactory(di.Provider<ServiceManager> settings, di.Provider<SessionStorage> session,
                          di.Provider<ContactsRepository> helper) {
        this.settings = settings;
        this.session = session;
        this.helper = helper;
    }

    public static ManagerFactory create(di.Provider<ServiceManager> settings, di.Provider<SessionStorage> session,
                                        di.Provider<ContactsRepository> helper) {
        return new ManagerFactory(settings, session, helper);
    }

    public static ContactPhotoService createManager(ServiceManager settings,
                                                    SessionStorage session, ContactsRepository helper) {
        return new ContactPhotoService(settings, session, helper);
    }

    @Override
    public ContactPhotoService get() {
        // Java evaluates these arguments left to right, so settings is resolved first and helper
        // last; if any provider throws, no service is built.
        return createManager(settings.get(), session.get(), helper.get());
    }
}
