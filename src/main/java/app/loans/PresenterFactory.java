/*
 * Builds EncryptedImageStore objects from three a_2 sources: an OpenCvLoaderUtil, the application
 * and an AnalyticsTracker. Each get() asks every source once, in field order, and constructs a new
 * store through newInstance. No instance is kept between calls.
 */
package app.loans;

import app.scan.OpenCvLoaderUtil;
import app.stats.AnalyticsTracker;

import com.ralmetia.GlobalApplication;

import di.a_2;

public final class PresenterFactory implements a_2<EncryptedImageStore> {
    /**
     * Holds the OpenCvLoaderUtil source, which feeds the first newInstance argument, openCv.
     */
    private final a_2<OpenCvLoaderUtil> providerOne;

    private final a_2<GlobalApplication> applicationProvider;

    /**
     * Holds the AnalyticsTracker source, which feeds the third argument, analytics.
     */
    private final a_2<AnalyticsTracker> repositoryProvider;

    public PresenterFactory(a_2<OpenCvLoaderUtil> providerOne,
            a_2<GlobalApplication> applicationProvider, a_2<AnalyticsTracker> repositoryProvider) {
        this.providerOne = providerOne;
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static PresenterFactory create(a_2<OpenCvLoaderUtil> providerOne,
            a_2<GlobalApplication> applicationProvider, a_2<AnalyticsTracker> repositoryProvider) {
        return new PresenterFactory(providerOne, applicationProvider, repositoryProvider);
    }

    public static EncryptedImageStore newInstance(OpenCvLoaderUtil openCv,
            GlobalApplication application, AnalyticsTracker analytics) {
        return new EncryptedImageStore(openCv, application, analytics);
    }

    @Override
    public EncryptedImageStore get() {
        return newInstance(providerOne.get(), applicationProvider.get(), repositoryProvider.get());
    }
}
