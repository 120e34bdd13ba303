/*
 * Produces ProgressInterceptor objects. Each get() asks the stored provider for a ProgressEventBus
 * and wraps it in a new interceptor through provideService.
 */
package app.progress;

import di.Provider;

public final class ServiceFactory implements Provider<ProgressInterceptor> {
    private final Provider<ProgressEventBus> provider;

    public ServiceFactory(Provider<ProgressEventBus> provider) {
        this.provider = provider;
    }

    public static ServiceFactory create(Provider<ProgressEventBus> provider) {
        return new ServiceFactory(provider);
    }

    @Override
    public ProgressInterceptor get() {
        return provideService(provider.get());
    }

    /**
     * Being static, this lets a caller that already holds a bus build an interceptor without a
     * provider.
     */
    public static ProgressInterceptor provideService(ProgressEventBus app) {
        return new ProgressInterceptor(app);
    }
}
