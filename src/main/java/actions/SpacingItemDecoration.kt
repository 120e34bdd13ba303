/*
 * Adds spaceHeight on the left, right and bottom of every item. The first adapter item also gets
 * top space unless isHeader is set, so a header row sits flush at the top.
 */
package actions

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spaceHeight: Int, private val isHeader: Boolean) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        with(outRect) {
            // Other items get no top space, so each gap comes only from the previous item's bottom
            // and stays one spaceHeight wide.
            if (parent.getChildAdapterPosition(view) == 0) {
                if (!isHeader) {
                    top = spaceHeight
                }
            }
            left = spaceHeight
            right = spaceHeight
            bottom = spaceHeight
        }
    }
}
