/*
 * Fills three fields of a caller ID provider, one per method: a contacts repository, a permission
 * checker and preferences. The methods share no state and may run in any order, and each one
 * overwrites its own field.
 */
package callerid.injection;

import app.auth.PermissionChecker;
import app.contacts.ContactsRepository;
import app.prefs.Preferences;

import com.ralmetia.callerid.CallerIDProvider;

public final class CallerIdProviderInjector {

    public static void injectFirst(
            final CallerIDProvider provider,
            final ContactsRepository contactsCache
    ) {
        provider.contactsCache = contactsCache;
    }

    public static void injectSecond(
            final CallerIDProvider provider,
            final PermissionChecker appConfig
    ) {
        provider.appConfig = appConfig;
    }

    public static void injectThird(
            final CallerIDProvider provider,
            final Preferences prefs
    ) {
        provider.prefs = prefs;
    }
}
