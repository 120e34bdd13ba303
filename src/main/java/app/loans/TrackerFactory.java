/*
 * Builds a new LoanSorter from a single AnalyticsTracker source on each get() call, without
 * keeping it.
 */
package app.loans;

import app.stats.AnalyticsTracker;

import di.a_2;

public final class TrackerFactory implements a_2<LoanSorter> {
    /**
     * Holds the AnalyticsTracker source, read once per get() call.
     */
    private final a_2<AnalyticsTracker> repositoryProvider;

    public TrackerFactory(a_2<AnalyticsTracker> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static TrackerFactory create(a_2<AnalyticsTracker> repositoryProvider) {
        return new TrackerFactory(repositoryProvider);
    }

    public static LoanSorter newInstance(AnalyticsTracker analytics) {
        return new LoanSorter(analytics);
    }

    @Override
    public LoanSorter get() {
        return newInstance(repositoryProvider.get());
    }
}
