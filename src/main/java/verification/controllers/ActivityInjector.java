package verification.controllers;

import com.ralmetia.verification.controllers.VOIEActivity;

import app.menu.AppMessenger;

/**
 * Assigns injected dependencies to the fields of {@link VOIEActivity}.
 */
public final class ActivityInjector {
    /**
     * The AppMessenger is stored in the viewBinding field directly, with no null check.
     */
    public static void injectHelper(VOIEActivity activity, AppMessenger messenger) {
        activity.viewBinding = messenger;
    }
}
