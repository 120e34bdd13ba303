/*
 * Sets an image view's drawable from a resource id and turns lookup failures into an empty view.
 */
package app.underwriting

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Loads the illustrations of the findings and verification screens into their image views.
 */
object FindingsImageLoader {

    /**
     * Shows the illustration as the view's source; when the drawable can't be loaded (a resource
     * missing from this build), the view is left empty rather than failing the screen.
     */
    @JvmStatic
    fun attemptLoadConfiguredImageAsSrc(view: ImageView, context: Context, @DrawableRes imageRes: Int) {
        // runCatching catches anything getDrawable throws, and getOrNull turns it into null.
        val drawable = runCatching { ContextCompat.getDrawable(context, imageRes) }.getOrNull()
        // Setting null also clears an image the view was already showing.
        view.setImageDrawable(drawable)
    }
}
