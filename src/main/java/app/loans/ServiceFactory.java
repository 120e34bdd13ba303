/*
 * Builds AppShortcuts objects from the application, a PermissionChecker source and an
 * AnalyticsTracker source. Each get() reads all three once and constructs a new AppShortcuts
 * through newInstance, without caching.
 */
package app.loans;

import app.auth.PermissionChecker;
import app.stats.AnalyticsTracker;

import com.ralmetia.GlobalApplication;

import di.a_2;

public final class ServiceFactory implements a_2<AppShortcuts> {
    private final a_2<GlobalApplication> applicationProvider;

    /**
     * Holds the PermissionChecker source, which feeds the second argument, permissions.
     */
    private final a_2<PermissionChecker> repositoryProvider;

    /**
     * Holds the AnalyticsTracker source, which feeds the third argument, analytics.
     */
    private final a_2<AnalyticsTracker> clientProvider;

    public ServiceFactory(a_2<GlobalApplication> applicationProvider,
            a_2<PermissionChecker> repositoryProvider, a_2<AnalyticsTracker> clientProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.clientProvider = clientProvider;
    }

    public static ServiceFactory create(a_2<GlobalApplication> applicationProvider,
            a_2<PermissionChecker> repositoryProvider, a_2<AnalyticsTracker> clientProvider) {
        return new ServiceFactory(applicationProvider, repositoryProvider, clientProvider);
    }

    public static AppShortcuts newInstance(GlobalApplication application, PermissionChecker permissions,
            AnalyticsTracker analytics) {
        return new AppShortcuts(application, permissions, analytics);
    }

    @Override
    public AppShortcuts get() {
        // Sources are read left to right. A null one stored by the constructor throws a
        // NullPointerException here.
        return newInstance(applicationProvider.get(), repositoryProvider.get(), clientProvider.get());
    }
}
