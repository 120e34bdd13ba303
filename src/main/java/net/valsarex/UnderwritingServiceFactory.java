/*
 * Builds SessionInterceptor instances on demand. The factory keeps four providers, and each call
 * to get pulls one value from each provider and passes them to provide. provide is static, so it
 * can also build an interceptor from values already in hand, and create is a static shortcut for
 * the constructor. Nothing is cached, so every get call asks each provider again and returns a new
 * interceptor.
 */
package net.valsarex;

import app.auth.SessionChangeNotifier;
import app.auth.SessionStorage;
import app.prefs.Preferences;

import com.ralmetia.GlobalApplication;

import javax.inject.Provider;

/*
    Factory that creates a SessionInterceptor from its provided dependencies.
 */

public final class UnderwritingServiceFactory implements Provider<SessionInterceptor> {

    private final Provider<GlobalApplication> applicationProvider;
    private final Provider<SessionStorage> serviceProvider;
    private final Provider<SessionChangeNotifier> configProvider;
    private final Provider<Preferences> dataProvider;

    /**
     * The constructor only stores the providers; none of them is queried until get runs.
     */
    public UnderwritingServiceFactory(
            final Provider<GlobalApplication> applicationProvider,
            final Provider<SessionStorage> serviceProvider,
            final Provider<SessionChangeNotifier> configProvider,
            final Provider<Preferences> dataProvider
    ) {
        this.applicationProvider = applicationProvider;
        this.serviceProvider = serviceProvider;
        this.configProvider = configProvider;
        this.dataProvider = dataProvider;
    }

    public static UnderwritingServiceFactory create(
            final Provider<GlobalApplication> applicationProvider,
            final Provider<SessionStorage> serviceProvider,
            final Provider<SessionChangeNotifier> configProvider,
            final Provider<Preferences> dataProvider

    ) {
        return new UnderwritingServiceFactory(applicationProvider, serviceProvider, configProvider, dataProvider);
    }

    public static SessionInterceptor provide(
            GlobalApplication application,
            SessionStorage sessionStorage,
            SessionChangeNotifier sessionChanges,
            Preferences prefs
    ) {
        return new SessionInterceptor(application, sessionStorage, sessionChanges, prefs);
    }

    @Override
    public SessionInterceptor get() {
        // Each provider is queried once per call, in the same order as provide's parameters.
        return provide(
            applicationProvider.get(),
            serviceProvider.get(),
            configProvider.get(),
            dataProvider.get()
        );
    }
}
