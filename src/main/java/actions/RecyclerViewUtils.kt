/*
 * Extension helpers that manage a RecyclerView's decorations by type. One removes the first
 * ShadowItemDecoration found. The other adds a SpacingItemDecoration only when none is present, so
 * repeated calls never stack spacing.
 */
package actions

import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.loans.client.s__27013.R

fun RecyclerView.removeShadowDecoration() {
    val count = itemDecorationCount
    for (i in 0 until count) {
        val d = getItemDecorationAt(i)
        if (d is ShadowItemDecoration) {
            // Returning right after removal means indices shifted by the removal are never read,
            // and only the first match is removed.
            removeItemDecorationAt(i)
            return
        }
    }
}

fun RecyclerView.addSpacingDecoration(isHeader: Boolean) {
    // The dimension is truncated to whole pixels; an existing spacing decoration is kept even if
    // its isHeader differs.
    val pad = resources.getDimension(R.dimen.element_spacing_small).toInt()
    val decoration = SpacingItemDecoration(pad, isHeader)
    val count = itemDecorationCount
    for (i in 0 until count) {
        val d = getItemDecorationAt(i)
        if (d is SpacingItemDecoration) {
            return // already added
        }
    }
    addItemDecoration(decoration)
}
