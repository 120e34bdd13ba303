/*
 * Builds RedirectingImageLoader objects from an application source and an OkHttpClient source.
 * Each get() reads both sources and passes them to newInstance, which constructs a new loader on
 * every call.
 */
package app.loans;

import com.ralmetia.GlobalApplication;

import di.a_2;

import okhttp3.OkHttpClient;

public final class HttpServiceFactory implements a_2<RedirectingImageLoader> {
    private final a_2<GlobalApplication> applicationProvider;

    private final a_2<OkHttpClient> clientProvider;

    public HttpServiceFactory(a_2<GlobalApplication> applicationProvider,
            a_2<OkHttpClient> clientProvider) {
        this.applicationProvider = applicationProvider;
        this.clientProvider = clientProvider;
    }

    public static HttpServiceFactory create(a_2<GlobalApplication> applicationProvider,
            a_2<OkHttpClient> clientProvider) {
        return new HttpServiceFactory(applicationProvider, clientProvider);
    }

    public static RedirectingImageLoader newInstance(GlobalApplication application,
            OkHttpClient client) {
        return new RedirectingImageLoader(application, client);
    }

    @Override
    public RedirectingImageLoader get() {
        // The application is read before the client, following Java's left-to-right argument
        // evaluation.
        return newInstance(applicationProvider.get(), clientProvider.get());
    }
}
