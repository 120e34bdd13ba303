/*
 * Sets one margin of a view and keeps its other layout params when they already carry margins.
 */
package app.loan.mapping2

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams

// Margins of the dashboard's rows; a view not yet laid out gets margin layout params.

internal fun View.setStartMargin(px: Int) = setMargins { marginStart = px }

internal fun View.setTopMargin(px: Int) = setMargins { topMargin = px }

internal fun View.setEndMargin(px: Int) = setMargins { marginEnd = px }

private fun View.setMargins(change: ViewGroup.MarginLayoutParams.() -> Unit) {
    // Otherwise new MATCH_PARENT by WRAP_CONTENT margin params replace the old ones, with only
    // this margin set.
    if (layoutParams is ViewGroup.MarginLayoutParams) updateLayoutParams(change)
    else layoutParams = ViewGroup.MarginLayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
    ).apply(change)
}
