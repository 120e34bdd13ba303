/*
 * Sets two fields on a BorrowerObsaFenActivity through two independent static setters. Neither
 * setter depends on the other, so they can run in any order.
 */
package borrower.dashboard;

import app.contacts4.ProfileRepository;

import com.ralmetia.borrower.obsaFen.controllers.BorrowerObsaFenActivity;

public final class DashboardActivityInjector {
    /**
     * Overwrites any earlier clickHandler value; nothing is checked.
     */
    public static void injectPresenter(BorrowerObsaFenActivity activity, DashboardItemHandler clickHandler) {
        activity.clickHandler = clickHandler;
    }

    public static void injectViewModel(BorrowerObsaFenActivity activity, ProfileRepository loProfileProvider) {
        activity.loProfileProvider = loProfileProvider;
    }
}
