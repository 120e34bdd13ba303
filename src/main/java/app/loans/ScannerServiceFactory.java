/*
 * Builds AssignmentRepository objects from four a_2 sources: the application, a ServiceManager, a
 * NodeCache and ScannerUtils. Each get() reads all four in field order and constructs a new
 * repository through newInstance. Nothing is retained between calls.
 */
package app.loans;

import app.api.ServiceManager;
import app.cache.NodeCache;

import com.ralmetia.GlobalApplication;
import com.ralmetia.scanner.utils.ScannerUtils;

import di.a_2;

public final class ScannerServiceFactory implements a_2<AssignmentRepository> {
    private final a_2<GlobalApplication> applicationProvider;

    /**
     * Holds the ServiceManager source, which feeds the second argument, serviceManager.
     */
    private final a_2<ServiceManager> repositoryProvider;

    /**
     * Holds the NodeCache source, which feeds the third argument, nodeCache.
     */
    private final a_2<NodeCache> gatewayProvider;

    private final a_2<ScannerUtils> scannerUtilsProvider;

    public ScannerServiceFactory(a_2<GlobalApplication> applicationProvider,
            a_2<ServiceManager> repositoryProvider, a_2<NodeCache> gatewayProvider,
            a_2<ScannerUtils> scannerUtilsProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.gatewayProvider = gatewayProvider;
        this.scannerUtilsProvider = scannerUtilsProvider;
    }

    public static ScannerServiceFactory create(a_2<GlobalApplication> applicationProvider,
            a_2<ServiceManager> repositoryProvider, a_2<NodeCache> gatewayProvider,
            a_2<ScannerUtils> scannerUtilsProvider) {
        return new ScannerServiceFactory(applicationProvider, repositoryProvider, gatewayProvider, scannerUtilsProvider);
    }

    public static AssignmentRepository newInstance(GlobalApplication application,
            ServiceManager serviceManager, NodeCache nodeCache, ScannerUtils scannerUtils) {
        return new AssignmentRepository(application, serviceManager, nodeCache, scannerUtils);
    }

    @Override
    public AssignmentRepository get() {
        // The argument order must match the newInstance parameters: application, serviceManager,
        // nodeCache, scannerUtils.
        return newInstance(applicationProvider.get(), repositoryProvider.get(), gatewayProvider.get(), scannerUtilsProvider.get());
    }
}
