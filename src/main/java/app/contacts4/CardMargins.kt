/*
 * Each function edits the view's real layout params through marginParams, which keeps existing
 * MarginLayoutParams or installs a new MATCH_PARENT by WRAP_CONTENT one. Top margins are added, so
 * applyFirstCardMargin(8) then applyTopMargin(16) on a top of 0 gives 24, and repeated calls
 * stack. Left, right and bottom margins are overwritten.
 */
package app.contacts4

import android.view.View
import android.view.ViewGroup

// Margins of a profile card inflated without a parent: the card gets margin layout params first.

private fun View.marginParams(): ViewGroup.MarginLayoutParams =
    (layoutParams as? ViewGroup.MarginLayoutParams
        ?: ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        .also { layoutParams = it }

/** The first card of a list also keeps its distance from the list's top edge. */
fun View.applyFirstCardMargin(px: Int) {
    marginParams().topMargin += px
}

fun View.applyLeftRightMargin(px: Int) {
    marginParams().apply { leftMargin = px; rightMargin = px }
}

fun View.applyBottomMargin(px: Int) {
    marginParams().bottomMargin = px
}

fun View.applyTopMargin(px: Int) {
    marginParams().topMargin += px
}
