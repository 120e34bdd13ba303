/*
 * Builds ShortcutCreator objects from the application and a RedirectingImageLoader source. Each
 * get() reads both sources and constructs a new ShortcutCreator, without keeping it.
 */
package app.loans;

import com.ralmetia.GlobalApplication;

import di.a_2;

public final class PlayerFactory implements a_2<ShortcutCreator> {
    private final a_2<GlobalApplication> applicationProvider;

    /**
     * Holds the RedirectingImageLoader source; HttpServiceFactory's get() produces this type.
     */
    private final a_2<RedirectingImageLoader> clientProvider;

    public PlayerFactory(a_2<GlobalApplication> applicationProvider,
            a_2<RedirectingImageLoader> clientProvider) {
        this.applicationProvider = applicationProvider;
        this.clientProvider = clientProvider;
    }

    public static PlayerFactory create(a_2<GlobalApplication> applicationProvider,
            a_2<RedirectingImageLoader> clientProvider) {
        return new PlayerFactory(applicationProvider, clientProvider);
    }

    public static ShortcutCreator newInstance(GlobalApplication application,
            RedirectingImageLoader imageLoader) {
        return new ShortcutCreator(application, imageLoader);
    }

    @Override
    public ShortcutCreator get() {
        return newInstance(applicationProvider.get(), clientProvider.get());
    }
}
