/*
 * Static display helpers: screen size read once and cached, dp and px conversion by system
 * density, and visibility and fade-in shortcuts for views.
 */
package util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

public class ScreenUtils {

    private static int cachedScreenWidth;
    private static int cachedScreenHeight;

    public static int getScreenWidth(Context context) {
        // Zero marks the cache as empty, so the size is read only on the first call with a
        // non-null context; a null context before that returns 0.
        if (context != null && cachedScreenWidth == 0) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            cachedScreenWidth = size.x;
        }
        return cachedScreenWidth;
    }

    public static int getScreenHeight(Context context) {
        if (context != null && cachedScreenHeight == 0) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            cachedScreenHeight = size.y;
        }
        return cachedScreenHeight;
    }

    public static float dpToPx(int dp) {
        // Uses the system-wide density; at density 2.0, 16 dp gives 32.0 px, and pxToDp reverses
        // this.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float pxToDp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }

    public static void setViewsVisible(View[] views, boolean visible) {
        for (int i = 0; i < views.length; i++) {
            // GONE removes hidden views from layout, so they take no space.
            views[i].setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Animates alpha from its current value up to 1 over 1000 ms, slowing toward the end; a view
     * already fully opaque shows no change.
     */
    public static void fadeIn(View view) {
        view
                .animate()
                .alpha(1.0f)
                .setDuration(1000)
                .setInterpolator(new DecelerateInterpolator())
                .start();
    }

}
