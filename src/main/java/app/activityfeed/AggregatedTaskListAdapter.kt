/*
 * Shows two sections of cards, ignoring the parent's items list: feedItems under a header row and
 * taskItems under a resolved header row. getItemCount adds one header row for each non-empty
 * section. getItemViewType maps a position to 0–3, and onCreateViewHolder turns each type into its
 * own holder class. onBindViewHolder dispatches on that holder class and converts the position
 * back to an index into the matching list. visibleTaskCount must be set by the caller before
 * binding, because the header row shows it.
 */
package app.activityfeed

import android.content.Context
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.loans2.AbstractLoanTask
import app.loans2.LoanTask
import com.ralmetia.activityFeed.views.BasicActivityCard
import com.ralmetia.loans.client.s__27013.R

class AggregatedTaskListAdapter(private val context: Context) :
        ActivityFeedAdapter(context){

    var feedItems: java.util.ArrayList<AbstractLoanTask> = arrayListOf()
    var taskItems: java.util.ArrayList<LoanTask> = arrayListOf()

    var visibleTaskCount = 0

    override fun getContext(): Context {
        return context
    }

    /**
     * Example: 2 feed items and 3 tasks give 2 + 3 + 1 + 1 = 7 rows.
     */
    override fun getItemCount(): Int {
        var size = feedItems.size + taskItems.size
        if (feedItems.size > 0) size++
        if (taskItems.size > 0) size++

        return size
    }


    // Rows: header (0), feed cards (2), resolved header (1), task cards (3);
    // with only task cards the list starts with the resolved header.
    override fun getItemViewType(position: Int): Int {

        // With 2 feed and 3 tasks: row 0 is the header, rows 1–2 are feed cards, row 3 is the
        // resolved header and rows 4–6 are tasks. The header check comes before the ranges.
        return when (feedItems.size > 0 && taskItems.size > 0) {
            true -> {
                when (position) {
                    0 -> 0
                    feedItems.size + 1 -> 1
                    in feedItems.size + 2 until (taskItems.size + feedItems.size + 2) -> 3
                    in 1..feedItems.size -> 2
                    else -> 0
                }
            }

            else -> {
                // Only feed items: the header at 0, then feed cards at 1..size.
                when (feedItems.size > 0) {
                    true -> {
                        when (position) {
                            0 -> 0
                            in 1 until (feedItems.size + 1) -> 2
                            else -> 0
                        }
                    }

                    else -> {
                        // With both lists empty the item count is 0, so this branch is never asked
                        // for a row.
                        when (taskItems.size) {
                            0 -> 0
                            else -> {
                                when (position) {
                                    0 -> 1
                                    in 1 until (taskItems.size + 1) -> 3
                                    else -> 0
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Does not call the parent's bind, so items, onboardingVisible and selectedPosition play no
     * part here.
     */
    override fun onBindViewHolder(viewHolder: ActivityCardViewHolder, position: Int) {
        checkLoadMore(position, itemCount)

        when (viewHolder) {

            is NewTaskViewHolder -> {
                // Header rows show the count the caller last stored; nothing in this class changes
                // it.
                viewHolder.setPageText(visibleTaskCount)
            }

            is ResolvedTaskViewHolder -> {}

            is FeedItemViewHolder -> {

                // Feed cards always follow the single header at row 0.
                val index = position - 1

                viewHolder.bindActivity(feedItems[index])

                val card = viewHolder.view as BasicActivityCard

                val callback = View.OnClickListener {
                    card.cardClick(index)
                    TransitionManager.beginDelayedTransition(recyclerView)
                }

                card.setOnClickListener(callback)
            }

            is TaskCardViewHolder -> {

                val index: Int

                // Example with 2 feed items: row 4 gives 4 - 2 - 2 = 0, the first task; with no
                // feed items, row 1 gives 0.
                when (feedItems.size) {
                    0 -> {
                        index = position - 1
                    }
                    else -> {
                        index = position - feedItems.size - 2
                    }
                }

                viewHolder.bindActivity(taskItems[index])

                // As in the parent, only cards without a skeleton are made clickable.
                if (isBasicCard(viewHolder.view) && (viewHolder.view as BasicActivityCard).skeleton == null) {

                    val card = viewHolder.view as BasicActivityCard

                    val callback = View.OnClickListener {
                        card.cardClick(index)
                        TransitionManager.beginDelayedTransition(recyclerView)
                    }

                    viewHolder.view.setOnClickListener(callback)
                }
            }
        }
    }


    /**
     * The holder class chosen here is what onBindViewHolder dispatches on; types 2 and 3 both use
     * BasicActivityCard.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityCardViewHolder {
        val viewHolder =
                when (viewType) {

                    0 -> {
                        val view = LayoutInflater.from(parent.context)
                                .inflate(R.layout.activity_feed_loan_task_new, parent, false)
                        NewTaskViewHolder(view)
                    }

                    1 -> {
                        val view = LayoutInflater.from(parent.context)
                                .inflate(R.layout.activity_feed_loan_task_resolved, parent, false)
                        ResolvedTaskViewHolder(view)
                    }

                    2 -> {
                        val view = BasicActivityCard(parent.context)
                        FeedItemViewHolder(view)
                    }

                    3 -> {
                        val view = BasicActivityCard(parent.context)
                        TaskCardViewHolder(view)
                    }

                    else -> {
                        val view = BasicActivityCard(parent.context)
                        TaskCardViewHolder(view)
                    }
                }

        return viewHolder
    }

    /**
     * Separate from the parent's private field; both are set because onAttachedToRecyclerView
     * calls super.
     */
    private lateinit var recyclerView: RecyclerView

    companion object {
        const val SPAN_COUNT = 8
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Empty marker classes; they are inner so that the base constructor can call this adapter's
     * getContext().
     */
    inner class NewTaskViewHolder(view: View) : ActivityCardViewHolder(getContext(), view) {

    }

    inner class ResolvedTaskViewHolder(view: View) : ActivityCardViewHolder(getContext(), view) {

    }


    inner class FeedItemViewHolder(view: View) : ActivityCardViewHolder(getContext(), view) {

    }

    inner class TaskCardViewHolder(view: View) : ActivityCardViewHolder(getContext(), view) {


    }
}
