/*
 * Assigns the given messenger to the activity's viewModel43 field, overwriting any value it held
 * before.
 */
package app.du.view;

import com.ralmetia.underwriting.views.AUSActivity;

import app.menu.AppMessenger;

public final class AUSActivityInjector {

    public static void injectFirst(
            final AUSActivity activity,
            final AppMessenger appMessenger
    ) {
        activity.viewModel43 = appMessenger;
    }
}
