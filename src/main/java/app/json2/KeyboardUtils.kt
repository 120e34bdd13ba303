/*
 * Wraps the system InputMethodManager and a few LayoutParams changes in stateless helpers; each
 * call acts only on the view it is given, and show and hide are short aliases for the keyboard
 * calls.
 */
package app.json2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

/** Soft keyboard and small layout helpers that views and dialogs call on a single view. */
object KeyboardUtils {

    /** Focuses [view] and opens the soft keyboard for it. */
    fun showKeyboard(view: View) {
        // showSoftInput acts for the view that has input focus, so focus is requested first;
        // SHOW_IMPLICIT marks the request as not made directly by the user.
        view.requestFocus()
        inputMethodManager(view).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Closes the soft keyboard opened for [view]'s window. */
    fun hideKeyboard(view: View) {
        // Uses the view's window token, so closing works from any view in the same window.
        inputMethodManager(view).hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun show(view: View) = showKeyboard(view)

    fun hide(view: View) = hideKeyboard(view)

    /** Sets the top margin of [view] to [px] pixels (its layout params must be margin params). */
    fun setTopMargin(view: View, px: Int) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = px
            view.layoutParams = it
        }
    }

    fun setMinHeight(view: View, px: Int) {
        view.minimumHeight = px
    }

    /** Pads [view] by [px] pixels on every side. */
    fun setPadding(view: View, px: Int) {
        view.setPadding(px, px, px, px)
    }

    fun setVisible(view: View, visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden view takes no room in the layout.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Pulls [view] [px] pixels back over its predecessor in a row, so the row's items overlap. */
    fun applyOffset(view: View, px: Int) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // With px 8, marginStart becomes -8; views whose params are not margin params are left
            // unchanged.
            it.marginStart = -px
            view.layoutParams = it
        }
    }

    /** A touch on [view] (outside its inputs) closes the soft keyboard. */
    @android.annotation.SuppressLint("ClickableViewAccessibility")
    fun attach(view: View) {
        view.setOnTouchListener { v, _ ->
            hideKeyboard(v)
            // Returning false leaves the touch unconsumed, so the view still handles its own
            // clicks and scrolling.
            false
        }
    }

    private fun inputMethodManager(view: View) =
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}
