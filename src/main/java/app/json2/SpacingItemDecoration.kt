/*
 * Item decoration that pads RecyclerView items by one fixed pixel amount.
 */
package app.json2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spaceHeight: Int) : RecyclerView.ItemDecoration()
{
    override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
                               )
    {
        with(outRect) {
            // Only adapter position 0 gets a top offset, and each bottom offset makes the gap
            // below an item, so with 8 px every gap is 8, not 16.
            if (parent.getChildAdapterPosition(view) == 0) top = spaceHeight
            left = spaceHeight
            right = spaceHeight
            bottom = spaceHeight
        }
    }
}
