/*
 * Acts as the provider for ProfileListPresenter. get resolves four dependencies from wrapped
 * providers and hands them to createScreen, which constructs a new presenter. The field names
 * don't describe their types: dataSource holds the RedirectingImageLoader provider, config the
 * PermissionChecker, router the BelneVikStore and cache the Preferences.
 */
package app.contacts4;

import app.auth.PermissionChecker;
import app.belnevik.BelneVikStore;
import app.loans.RedirectingImageLoader;
import app.prefs.Preferences;

public final class ScreenFactory implements di.Provider {
    private final di.Provider<RedirectingImageLoader> dataSource;
    private final di.Provider<PermissionChecker> config;
    private final di.Provider<BelneVikStore> router;
    private final di.Provider<Preferences> cache;

    public ScreenFactory(di.Provider<RedirectingImageLoader> dataSource, di.Provider<PermissionChecker> config,
                         di.Provider<BelneVikStore> router, di.Provider<Preferences> cache) {
        this.dataSource = dataSource;
        this.config = config;
        this.router = router;
        this.cache = cache;
    }

    public static ScreenFactory create(di.Provider<RedirectingImageLoader> dataSource,
                                       di.Provider<PermissionChecker> config,
                                       di.Provider<BelneVikStore> router,
                                       di.Provider<Preferences> cache) {
        return new ScreenFactory(dataSource, config, router, cache);
    }

    public static ProfileListPresenter createScreen(RedirectingImageLoader dataSource,
                                                    PermissionChecker config, BelneVikStore router, Preferences cache) {
        return new ProfileListPresenter(dataSource, config, router, cache);
    }

    @Override
    public ProfileListPresenter get() {
        // Each call resolves all four providers again and returns a new presenter; the arguments
        // go in the order the presenter constructor takes: loader, checker, store, preferences.
        return createScreen(dataSource.get(), config.get(), router.get(), cache.get());
    }
}
