/*
 * Static injector that sets the loanFiltersRepo field of an SNFilterDrawer to the given
 * repository.
 */
package app.ui.binding;

import app.loans.LoanFiltersRepo;

import com.ralmetia.loans.client.views.SNFilterDrawer;

public final class FilterDrawerBinder {
    public static void bindAdapter(SNFilterDrawer drawer, LoanFiltersRepo loanFiltersRepo) {
        drawer.loanFiltersRepo = loanFiltersRepo;
    }
}
