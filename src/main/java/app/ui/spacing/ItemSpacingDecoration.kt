/*
 * Adds even spacing around the items of a linear RecyclerView. Items get full spacing on the cross
 * axis and at the two outer ends, and half spacing on sides that face a neighbour, so adjacent
 * halves add up to one full gap.
 */
package app.ui.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // Requires a LinearLayoutManager, since any other layout manager makes this cast throw.
        val lm = parent.layoutManager as LinearLayoutManager
        val itemPosition = parent.getChildAdapterPosition(view)

        when (lm.orientation) {
            LinearLayoutManager.HORIZONTAL -> {
                outRect.left = spacing / 2
                outRect.right = spacing / 2
                outRect.top = spacing
                outRect.bottom = spacing
                // With spacing 16, the first item gets left 16 and right 8, middle items get 8 and
                // 8, and the last item gets right 16, so every visible gap is 16.
                if (itemPosition == 0) {
                    outRect.left = spacing
                } else if (itemPosition == state.itemCount - 1) {
                    outRect.right = spacing
                }
            }
            LinearLayoutManager.VERTICAL -> {
                outRect.left = spacing
                outRect.right = spacing
                outRect.top = spacing / 2
                outRect.bottom = spacing / 2
                if (itemPosition == 0) {
                    outRect.top = spacing
                } else if (itemPosition == state.itemCount - 1) {
                    outRect.bottom = spacing
                }
            }
            else -> return
        }
    }

}
