/*
 * A single static setter that stores the given Preferences in the fragment's crmSyncHelper field.
 */
package app.wiring;

import com.ralmetia.contacts.views.CrmSyncFragment;

import app.prefs.Preferences;

public final class CrmSyncFragmentWiring {
    public static void setCrmSyncState(CrmSyncFragment fragment, Preferences prefs) {
        fragment.crmSyncHelper = prefs;
    }
}
