/*
 * Hands a session storage object to an activity by writing it straight into the activity's
 * ausService field.
 */
package app.du.view;

import app.auth.SessionStorage;

import com.ralmetia.underwriting.views.AbstractAUSActivity;

public final class AbstractAUSActivityInjector {

    public static void injectFirst(
            final AbstractAUSActivity activity,
            final SessionStorage ausService
    ) {
        activity.ausService = ausService;
    }
}
