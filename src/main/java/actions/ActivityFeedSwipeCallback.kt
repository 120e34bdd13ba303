/*
 * Makes a horizontal swipe on a feed card do the same as tapping it, through an ItemTouchHelper
 * callback that gives no drag directions and allows swiping left or right.
 */
package actions

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.activityfeed.ActivityCardViewHolder
import app.activityfeed.ActivityFeedAdapter
import app.loans2.LoanTask

/**
 * Swiping an unresolved loan task card left or right resolves it: the adapter hands the card to
 * ActivityFeedActivity.swiped. Other cards (headers, quick actions, groups, placeholders) don't
 * swipe. While a card is being swiped the page's pull-to-refresh is paused.
 */
class ActivityFeedSwipeCallback(
    private val context: Context,
    private val adapter: ActivityFeedAdapter,
    private val swipeLayout: SwipeRefreshLayout? = null
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    /**
     * Returning false turns down every move, so cards can never be reordered by dragging.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val task = (viewHolder as? ActivityCardViewHolder)?.activity
        // A result of 0 turns swiping off for this row; an unresolved LoanTask gets the LEFT or
        // RIGHT given to the constructor.
        return if (task is LoanTask && !task.resolved) super.getSwipeDirs(recyclerView, viewHolder) else 0
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // Pull-to-refresh goes off only when a swipe starts, and clearView turns it back on once
        // the card settles, whether it was swiped away or let go.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) swipeLayout?.isEnabled = false
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        swipeLayout?.isEnabled = true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Both directions do the same; the cast holds because getSwipeDirs lets only
        // ActivityCardViewHolder rows swipe.
        adapter.onViewHolderClicked(viewHolder as ActivityCardViewHolder)
    }
}
