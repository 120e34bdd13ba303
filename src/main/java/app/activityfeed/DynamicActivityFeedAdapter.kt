/*
 * Puts a header row at position 0 before the base adapter's items and moves every other position
 * down by one before handing it on. The unresolved and resolved lists are kept apart so either can
 * be replaced alone, and each setter rebuilds items from both, unresolved first.
 */
package app.activityfeed

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import app.loans2.AbstractLoanTask
import app.loans2.LoanTask

/**
 * The task page's list: a header with the number of new tasks, then the unresolved tasks (feed
 * items), then the resolved ones (task items) that pages append as the list nears its end. A null
 * item is a placeholder card for a page still loading.
 */
class DynamicActivityFeedAdapter(context: Context) : ActivityFeedAdapter(context) {

    private var visibleTaskCount = 0
    private var feedItems: List<AbstractLoanTask> = emptyList()
    private var taskItems: List<LoanTask> = emptyList()

    fun setVisibleTaskCount(count: Int) {
        visibleTaskCount = count
    }

    fun setFeedItems(unresolved: List<AbstractLoanTask>) {
        feedItems = unresolved
        items = (feedItems + taskItems).toMutableList<AbstractLoanTask?>()
    }

    fun setTaskItems(resolved: List<LoanTask>) {
        taskItems = resolved
        items = (feedItems + taskItems).toMutableList<AbstractLoanTask?>()
    }

    /**
     * One more row than items for the header, so even with no items the header is still shown.
     */
    override fun getItemCount(): Int = items.size + 1

    override fun getItemViewType(position: Int): Int =
        if (position == 0) HEADER else super.getItemViewType(position - 1)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityCardViewHolder =
        if (viewType == HEADER) ActivityCardViewHolder(getContext(), TextView(parent.context))
        else super.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(viewHolder: ActivityCardViewHolder, position: Int) {
        // The header shows the number set with setVisibleTaskCount, not the size of items.
        if (position == 0) viewHolder.setPageText(visibleTaskCount)
        else super.onBindViewHolder(viewHolder, position - 1)
    }

    private companion object {
        /**
         * HEADER has to differ from every view type the base adapter returns, or
         * onCreateViewHolder would build headers for those rows too.
         */
        const val HEADER = 5
    }
}
