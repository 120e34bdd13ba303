/*
 * Builds a new LoanFiltersCache from a single Preferences source on each get() call. Nothing is
 * cached.
 */
package app.loans;

import app.prefs.Preferences;

import di.a_2;

public final class DataSourceFactory implements a_2<LoanFiltersCache> {
    private final a_2<Preferences> prefsProvider;

    public DataSourceFactory(a_2<Preferences> prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    public static DataSourceFactory create(a_2<Preferences> prefsProvider) {
        return new DataSourceFactory(prefsProvider);
    }

    public static LoanFiltersCache newInstance(Preferences prefs) {
        return new LoanFiltersCache(prefs);
    }

    @Override
    public LoanFiltersCache get() {
        // Reads the Preferences source once per call.
        return newInstance(prefsProvider.get());
    }
}
