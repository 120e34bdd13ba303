/*
 * Loads Typeface objects from app assets once per font name and keeps them in a static Hashtable
 * shared by all callers for the life of the process.
 */
package util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.util.Log;

import java.util.Hashtable;

public class FontCache {

    private static Hashtable<String, Typeface> typefaceCache = new Hashtable<String, Typeface>();

    public static Typeface getTypeface(Context con, String fontname) {
        Typeface typeface = typefaceCache.get(fontname);
        // A failed load is logged and returns null without being cached, so the next call for that
        // name tries the asset again.
        if (typeface == null) {
            try {
                AssetManager assetMgr = con.getAssets();
                typeface = Typeface.createFromAsset(assetMgr, fontname);
                typefaceCache.put(fontname, typeface);
            } catch (Exception e) {
                Log.e("FontCache", e.toString());
                typeface = null;
            }
        }
        return typeface;
    }
}
