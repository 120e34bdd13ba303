package app.stats;

import app.auth.SessionStorage;

import app.prefs.Preferences;

/**
 * Assigns injected dependencies to the fields of {@link RemoteLogTree}.
 */
public final class FieldInjector {

    /**
     * Plain field assignment with no null check, overwriting any earlier value.
     */
    public static void injectConfig(RemoteLogTree tree, Preferences prefs) {
        tree.prefs = prefs;
    }

    /**
     * The SessionStorage is stored in the tree's logSink field.
     */
    public static void injectStore(RemoteLogTree tree, SessionStorage store) {
        tree.logSink = store;
    }
}
