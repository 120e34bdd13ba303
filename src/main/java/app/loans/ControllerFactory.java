/*
 * Builds LoanLimitRepository objects from four a_2 sources. create and the constructor only store
 * the sources. Each get() asks each source once and forwards the values to newInstance, which
 * constructs a new repository on every call, with no caching.
 */
package app.loans;

import app.api.ServiceManager;
import app.auth.SessionStorage;
import app.prefs.Preferences;

import com.ralmetia.GlobalApplication;

import di.a_2;

public final class ControllerFactory implements a_2<LoanLimitRepository> {
    private final a_2<GlobalApplication> applicationProvider;

    /**
     * Despite its name, this field holds the Preferences source, which feeds the second argument,
     * prefs.
     */
    private final a_2<Preferences> sessionProvider;

    /**
     * Holds the SessionStorage source, which feeds the third argument, session.
     */
    private final a_2<SessionStorage> repositoryProvider;

    private final a_2<ServiceManager> gatewayProvider;

    public ControllerFactory(a_2<GlobalApplication> applicationProvider,
            a_2<Preferences> sessionProvider, a_2<SessionStorage> repositoryProvider,
            a_2<ServiceManager> gatewayProvider) {
        this.applicationProvider = applicationProvider;
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
        this.gatewayProvider = gatewayProvider;
    }

    public static ControllerFactory create(a_2<GlobalApplication> applicationProvider,
            a_2<Preferences> sessionProvider, a_2<SessionStorage> repositoryProvider,
            a_2<ServiceManager> gatewayProvider) {
        return new ControllerFactory(applicationProvider, sessionProvider, repositoryProvider, gatewayProvider);
    }

    public static LoanLimitRepository newInstance(GlobalApplication application, Preferences prefs,
            SessionStorage session, ServiceManager service) {
        return new LoanLimitRepository(application, prefs, session, service);
    }

    @Override
    public LoanLimitRepository get() {
        // Field order here matches the newInstance parameter order: application, prefs, session,
        // service. Swapping the two middle fields would not type-check, because their types
        // differ.
        return newInstance(applicationProvider.get(), sessionProvider.get(), repositoryProvider.get(), gatewayProvider.get());
    }
}
