/*
 * Builds a new LinksStore from the GlobalApplication that its wrapped provider returns. The
 * application is fetched again on every get call, and each call returns a fresh store.
 */
package app.contacts4;

import com.ralmetia.GlobalApplication;

public final class ApplicationFactory implements di.Provider {
    private final di.Provider<GlobalApplication> application;

    public ApplicationFactory(di.Provider<GlobalApplication> application) {
        this.application = application;
    }

    public static ApplicationFactory create(di.Provider<GlobalApplication> application) {
        return new ApplicationFactory(application);
    }

    /**
     * Builds a LinksStore without a provider, for callers that already hold the application; get
     * reaches this same path after resolving one.
     */
    public static LinksStore createHelper(GlobalApplication application) {
        return new LinksStore(application);
    }

    @Override
    public LinksStore get() {
        return createHelper(application.get());
    }
}
