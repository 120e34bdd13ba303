/*
 * Assigns a Preferences object to an existing ActionHandler's dataSource field after the handler
 * is built.
 */
package actions;

import app.prefs.Preferences;

public final class CalculatorInjector {
    public static void injectFeedback(ActionHandler instance, Preferences feedback) {
        instance.dataSource = feedback;
    }
}
