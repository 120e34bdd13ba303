/*
 * Assigns a Preferences object to an existing OBUtils's quoteRequest field. OBUtilsFactory.get
 * calls it after constructing the object.
 */
package pricing.di;

import app.prefs.Preferences;

import com.ralmetia.pricing.utils.OBUtils;

public final class OBUtilsInjector {
    public static void injectApi(OBUtils instance, Preferences api) {
        instance.quoteRequest = api;
    }
}
