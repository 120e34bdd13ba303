/*
 * Builds LetterRepository objects from six a_2 sources. The constructor and create store the
 * sources in the order the LetterRepository constructor expects them. Each get() reads every
 * source once, left to right, and passes the values through the static newInstance. Nothing is
 * cached, so two get() calls give two distinct repositories, even if the sources return shared
 * objects.
 */
package app.loans;

import app.api.ServiceManager;
import app.auth.PermissionChecker;
import app.belnevik.BelneVikStore;
import app.loans3.LoanRepository2;
import app.stats.AnalyticsTracker;

import com.ralmetia.GlobalApplication;

import di.a_2;

/**
 * Builds LetterRepository; schedulerProvider holds BelneVikStore and useCaseProvider holds
 * AnalyticsTracker.
 */
public final class ReportFactory implements a_2<LetterRepository> {
    private final a_2<GlobalApplication> applicationProvider;

    private final a_2<BelneVikStore> schedulerProvider;

    private final a_2<ServiceManager> gatewayProvider;

    /**
     * Holds the LoanRepository2 source, which feeds the fourth argument, loanRepository2.
     */
    private final a_2<LoanRepository2> storeProvider;

    private final a_2<AnalyticsTracker> useCaseProvider;

    /**
     * Holds the PermissionChecker source, which feeds the last argument, permissions.
     */
    private final a_2<PermissionChecker> repositoryProvider;

    public ReportFactory(a_2<GlobalApplication> applicationProvider,
            a_2<BelneVikStore> schedulerProvider, a_2<ServiceManager> gatewayProvider,
            a_2<LoanRepository2> storeProvider, a_2<AnalyticsTracker> useCaseProvider,
            a_2<PermissionChecker> repositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.schedulerProvider = schedulerProvider;
        this.gatewayProvider = gatewayProvider;
        this.storeProvider = storeProvider;
        this.useCaseProvider = useCaseProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static ReportFactory create(a_2<GlobalApplication> applicationProvider,
            a_2<BelneVikStore> schedulerProvider, a_2<ServiceManager> gatewayProvider,
            a_2<LoanRepository2> storeProvider, a_2<AnalyticsTracker> useCaseProvider,
            a_2<PermissionChecker> repositoryProvider) {
        return new ReportFactory(applicationProvider, schedulerProvider, gatewayProvider, storeProvider, useCaseProvider, repositoryProvider);
    }

    /**
     * Lets callers that already hold the six values build a LetterRepository without going through
     * the sources. The parameter order is the same as in the constructor call below.
     */
    public static LetterRepository newInstance(GlobalApplication application,
            BelneVikStore belneVik, ServiceManager serviceManager,
            LoanRepository2 loanRepository2, AnalyticsTracker analytics,
            PermissionChecker permissions) {
        return new LetterRepository(application, belneVik, serviceManager, loanRepository2, analytics, permissions);
    }

    @Override
    public LetterRepository get() {
        // A null source stored by the constructor throws a NullPointerException here. Any sources
        // to its left have already been asked by then.
        return newInstance(applicationProvider.get(), schedulerProvider.get(), gatewayProvider.get(), storeProvider.get(), useCaseProvider.get(), repositoryProvider.get());
    }
}
