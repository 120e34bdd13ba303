/*
 * Forwards typeface lookups to FontCache, so both share one cache.
 */
package util;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceLoader {

    public static Typeface getTypeface(Context con, String fontname) {
        return FontCache.getTypeface(con, fontname);
    }

}
