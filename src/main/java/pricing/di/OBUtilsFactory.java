/*
 * Builds a new OBUtils on each get() in two steps. It constructs the object with a ServiceManager
 * from configProvider, then sets its quoteRequest field to Preferences from apiProvider through
 * OBUtilsInjector. create is a static shortcut for the constructor.
 */
package pricing.di;

import app.api.ServiceManager;
import app.prefs.Preferences;

import com.ralmetia.pricing.utils.OBUtils;

import javax.inject.Provider;

public final class OBUtilsFactory implements Provider<OBUtils> {
    private final Provider<ServiceManager> configProvider;
    private final Provider<Preferences> apiProvider;

    public OBUtilsFactory(Provider<ServiceManager> configProvider, Provider<Preferences> apiProvider) {
        this.configProvider = configProvider;
        this.apiProvider = apiProvider;
    }

    public static OBUtilsFactory create(Provider<ServiceManager> configProvider, Provider<Preferences> apiProvider) {
        return new OBUtilsFactory(configProvider, apiProvider);
    }

    @Override
    public OBUtils get() {
        // Taken alone, provideUtils returns an OBUtils whose quoteRequest has not been set by this
        // code.
        OBUtils instance = provideUtils(configProvider.get());
        // This must run after construction, because the Preferences value goes into a field rather
        // than a constructor argument.
        OBUtilsInjector.injectApi(instance, apiProvider.get());
        return instance;
    }

    public static OBUtils provideUtils(ServiceManager config) {
        return new OBUtils(config);
    }
}
