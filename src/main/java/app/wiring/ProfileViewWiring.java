/*
 * A single static setter that stores the given LoansSummary in the view's picassoUtils field.
 */
package app.wiring;

import app.loans.LoansSummary;

import com.ralmetia.contacts.views.ProfileView;

public final class ProfileViewWiring {
    public static void setContactProfile(ProfileView view, LoansSummary loansSummary) {
        view.picassoUtils = loansSummary;
    }
}
