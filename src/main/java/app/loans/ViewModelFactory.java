/*
 * Builds LoanRepository objects from five a_2 sources: a ServiceManager, a LoanRepository2, a
 * FormRequestRepository, a DisclosureRepository and a PermissionChecker. The constructor and
 * create store them in that order. Each get() reads all five and passes them through the static
 * newInstance to the LoanRepository constructor. Every call yields a new repository.
 */
package app.loans;

import app.api.ServiceManager;
import app.auth.PermissionChecker;
import app.disclosure.DisclosureRepository;
import app.forms.FormRequestRepository;
import app.loans3.LoanRepository2;

import di.a_2;

public final class ViewModelFactory implements a_2<LoanRepository> {
    /**
     * Holds the ServiceManager source, which feeds the first argument, service.
     */
    private final a_2<ServiceManager> gatewayProvider;

    private final a_2<LoanRepository2> storeProvider;

    /**
     * Holds the FormRequestRepository source, which feeds the third argument.
     */
    private final a_2<FormRequestRepository> mapperProvider;

    /**
     * Holds the DisclosureRepository source, which feeds the fourth argument.
     */
    private final a_2<DisclosureRepository> helperProvider;

    private final a_2<PermissionChecker> repositoryProvider;

    public ViewModelFactory(a_2<ServiceManager> gatewayProvider,
            a_2<LoanRepository2> storeProvider, a_2<FormRequestRepository> mapperProvider,
            a_2<DisclosureRepository> helperProvider,
            a_2<PermissionChecker> repositoryProvider) {
        this.gatewayProvider = gatewayProvider;
        this.storeProvider = storeProvider;
        this.mapperProvider = mapperProvider;
        this.helperProvider = helperProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static ViewModelFactory create(a_2<ServiceManager> gatewayProvider,
            a_2<LoanRepository2> storeProvider, a_2<FormRequestRepository> mapperProvider,
            a_2<DisclosureRepository> helperProvider,
            a_2<PermissionChecker> repositoryProvider) {
        return new ViewModelFactory(gatewayProvider, storeProvider, mapperProvider, helperProvider, repositoryProvider);
    }

    public static LoanRepository newInstance(ServiceManager service, LoanRepository2 loanRepository2,
            FormRequestRepository formRequestRepository, DisclosureRepository disclosureRepository,
            PermissionChecker permissions) {
        return new LoanRepository(service, loanRepository2, formRequestRepository, disclosureRepository, permissions);
    }

    @Override
    public LoanRepository get() {
        // The order must stay in step with the newInstance parameters. Each source is asked once
        // per call.
        return newInstance(gatewayProvider.get(), storeProvider.get(), mapperProvider.get(), helperProvider.get(), repositoryProvider.get());
    }
}
