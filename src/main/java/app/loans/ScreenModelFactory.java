/*
 * Builds DashboardRouter objects from three a_2 sources. Each get() reads a FiltersResponse, a
 * PermissionChecker and Preferences, in that order, and constructs a new router through
 * newInstance.
 */
package app.loans;

import app.auth.PermissionChecker;
import app.prefs.Preferences;

import di.a_2;

public final class ScreenModelFactory implements a_2<DashboardRouter> {
    /**
     * Holds the FiltersResponse source, which feeds the first DashboardRouter argument.
     */
    private final a_2<FiltersResponse> primaryProvider;

    private final a_2<PermissionChecker> repositoryProvider;

    private final a_2<Preferences> dataSourceProvider;

    public ScreenModelFactory(a_2<FiltersResponse> primaryProvider, a_2<PermissionChecker> repositoryProvider,
            a_2<Preferences> dataSourceProvider) {
        this.primaryProvider = primaryProvider;
        this.repositoryProvider = repositoryProvider;
        this.dataSourceProvider = dataSourceProvider;
    }

    public static ScreenModelFactory create(a_2<FiltersResponse> primaryProvider,
            a_2<PermissionChecker> repositoryProvider, a_2<Preferences> dataSourceProvider) {
        return new ScreenModelFactory(primaryProvider, repositoryProvider, dataSourceProvider);
    }

    /**
     * Here the parameter names follow the field names, not the types. The types are
     * FiltersResponse, PermissionChecker and Preferences, in that order.
     */
    public static DashboardRouter newInstance(FiltersResponse primary, PermissionChecker repository,
            Preferences dataSource) {
        return new DashboardRouter(primary, repository, dataSource);
    }

    @Override
    public DashboardRouter get() {
        return newInstance(primaryProvider.get(), repositoryProvider.get(), dataSourceProvider.get());
    }
}
