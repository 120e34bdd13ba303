/*
 * Builds LoanFiltersRepo objects from five a_2 sources kept in fields. The constructor and the
 * static create only store the sources. Each get() call asks every source for a value and passes
 * the five results to the static newInstance, which calls the LoanFiltersRepo constructor. Nothing
 * is cached here, so each get() returns a newly constructed repository.
 */
package app.loans;

import app.api.ServiceManager;
import app.auth.SessionStorage;
import app.prefs.Preferences;

import com.ralmetia.GlobalApplication;

import di.a_2;

public final class ActivityViewModelFactory implements a_2<LoanFiltersRepo> {
    private final a_2<GlobalApplication> applicationProvider;

    private final a_2<SessionStorage> sessionProvider;

    /**
     * Holds the Preferences source, not a data source of another kind; get() passes its value
     * third, as prefs.
     */
    private final a_2<Preferences> dataSourceProvider;

    /**
     * Holds the LoanFiltersCache source, which is the type DataSourceFactory's get() builds.
     */
    private final a_2<LoanFiltersCache> presenterProvider;

    private final a_2<ServiceManager> analyticsProvider;

    public ActivityViewModelFactory(a_2<GlobalApplication> applicationProvider,
            a_2<SessionStorage> sessionProvider, a_2<Preferences> dataSourceProvider,
            a_2<LoanFiltersCache> presenterProvider, a_2<ServiceManager> analyticsProvider) {
        this.applicationProvider = applicationProvider;
        this.sessionProvider = sessionProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.presenterProvider = presenterProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static ActivityViewModelFactory create(a_2<GlobalApplication> applicationProvider,
            a_2<SessionStorage> sessionProvider, a_2<Preferences> dataSourceProvider,
            a_2<LoanFiltersCache> presenterProvider, a_2<ServiceManager> analyticsProvider) {
        return new ActivityViewModelFactory(applicationProvider, sessionProvider, dataSourceProvider, presenterProvider, analyticsProvider);
    }

    public static LoanFiltersRepo newInstance(GlobalApplication application, SessionStorage session,
            Preferences prefs, LoanFiltersCache cache, ServiceManager service) {
        return new LoanFiltersRepo(application, session, prefs, cache, service);
    }

    @Override
    public LoanFiltersRepo get() {
        // Arguments are evaluated left to right, so the sources are asked in field order. A null
        // source stored by the constructor fails here with a NullPointerException.
        return newInstance(applicationProvider.get(), sessionProvider.get(), dataSourceProvider.get(), presenterProvider.get(), analyticsProvider.get());
    }
}
