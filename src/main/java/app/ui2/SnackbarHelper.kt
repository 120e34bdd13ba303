/*
 * Builds a Snackbar without showing it, so the caller calls show() on the result. An icon goes at
 * the start side of the message text.
 */
package app.ui2

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.google.android.material.R as MaterialR
import com.google.android.material.snackbar.Snackbar

/** Builds the app's snackbars: a message, optionally led by an icon, shown for [duration] ms. */
object SnackbarHelper {

    @JvmStatic
    @JvmOverloads
    fun makeSnackbar(view: View, text: CharSequence, icon: Drawable? = null, duration: Int = Snackbar.LENGTH_LONG): Snackbar {
        val snackbar = Snackbar.make(view, text, duration)
        icon?.let {
            // Looks up Material's own message TextView; if it is not found, the icon is silently
            // left out.
            val textView = snackbar.view.findViewById<TextView>(MaterialR.id.snackbar_text)
            textView?.setCompoundDrawablesRelativeWithIntrinsicBounds(it, null, null, null)
            // The gap between icon and text uses Material's horizontal snackbar padding.
            textView?.compoundDrawablePadding = view.resources.getDimensionPixelOffset(MaterialR.dimen.design_snackbar_padding_horizontal)
        }
        return snackbar
    }
}
