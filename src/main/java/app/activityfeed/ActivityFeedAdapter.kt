/*
 * Adapts a mutable list of loan-task cards to a RecyclerView, with one card view type per card
 * class. addCards places each incoming card by its class, either replacing the last card of that
 * class or inserting it after a related card, and reads preferences to choose the spot. After the
 * list changes it refreshes the whole view. onBindViewHolder binds each row, wires click or toggle
 * listeners, and raises nearEndTrigger near the end of the list. The listeners start transitions
 * on the RecyclerView stored in onAttachedToRecyclerView, so a click can only work once the
 * adapter is attached.
 */
package app.activityfeed

import android.content.Context
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.json2.hasValue
import app.loans2.AbstractLoanTask
import app.loans2.AggregatedLoanTask
import app.loans2.LoanEventHeader
import app.loans2.LoanTask
import app.loans2.LoanTaskBundle
import app.loans2.LoanTaskGroup
import app.loans2.QuickActionsCardData
import app.prefs.CounterKey
import app.prefs.PrefKey
import app.prefs.Preferences
import com.ralmetia.GlobalApplication
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.activityFeed.views.ActivityFeedMessageCard
import com.ralmetia.activityFeed.views.AggregatedTasksCard
import com.ralmetia.activityFeed.views.BasicActivityCard
import com.ralmetia.activityFeed.views.OnboardingCard
import com.ralmetia.activityFeed.views.QuickActionsCard
import javax.inject.Inject

open class ActivityFeedAdapter(private val context: Context) :
        RecyclerView.Adapter<ActivityCardViewHolder>() {

    /**
     * Injected in init and read by addCards for the home-screen view counter and the
     * dismissed-onboarding flag.
     */
    @Inject lateinit var prefs : Preferences

    /**
     * Entries may be null; a null entry maps to view type 0 and gets a BasicActivityCard.
     */
    var items : MutableList<AbstractLoanTask?> = mutableListOf()

    /**
     * Assigned only in onAttachedToRecyclerView; click and toggle listeners read it when they
     * fire.
     */
    private lateinit var recyclerView: RecyclerView

    /**
     * Starts false; checkLoadMore posts true once and nothing in this class sets it back to false.
     */
    val nearEndTrigger: MutableLiveData<Boolean> = MutableLiveData()

    private var onboardingVisible = false

    /**
     * Read when a basic card is clicked, not when it is bound, and handed to cardClick.
     */
    var selectedPosition = -1

    /** The place of the aggregated group whose tasks this list shows (-1: not a group's list). */
    var aggregatedPosition = -1

    /**
     * setValue is synchronous and must run on the main thread, so the false is in place before any
     * bind calls checkLoadMore.
     */
    init {
        nearEndTrigger.value = false
        GlobalApplication.component.inject(this)
    }

    /**
     * Removes every LoanTaskGroup from items and returns true if at least one was removed; it does
     * not notify the view.
     */
    fun hasAggregatedTasks() : Boolean {
        return items.removeAll(IsAggregatedTasksPredicate)
    }

    /**
     * Removes every AggregatedLoanTask and LoanTask and returns whether any was removed; the
     * caller must notify the adapter.
     */
    fun removeTasks(): Boolean {
        return items.removeAll(IsTaskPredicate)
    }

    /**
     * Removes LoanEventHeader cards, which render as OnboardingCard, and clears the one-row click
     * shift; no notify is sent.
     */
    fun removeOnboarding() {
        items.removeAll(IsOnboardingPredicate)
        onboardingVisible = false
    }

    /**
     * Example with items [header, taskA] and at most ten views, onboarding not dismissed: a
     * LoanTaskGroup finds no group (-1) and header at 0, so it is inserted at 1, giving [header,
     * group, taskA]; a second group then replaces it at 1.
     */
    fun addCards(vararg cardData: AbstractLoanTask) {

        for (card in cardData) {

            // Each card replaces the last card of its own kind, or else goes right after
            // the last card of the kind that precedes it.
            val (position, headerIndex) = when(card) {

                is LoanTaskGroup -> {
                    // During onboarding a new group goes after the last header, otherwise after
                    // the last task; with neither present it lands at index 0.
                    if (prefs.getInt(CounterKey.HOME_SCREEN_VIEW_COUNT) <= 10 && !prefs.getBoolean(PrefKey.DISMISSED_ONBOARDING_CARD)) {

                        val aggregatedTaskIndex = items.indexOfLast { it is LoanTaskGroup }
                        Pair(aggregatedTaskIndex, items.indexOfLast { it is LoanEventHeader })

                    } else {
                        val aggregatedTaskIndex = items.indexOfLast { it is LoanTaskGroup }

                        val lastItemIndex = items.indexOfLast { it is AggregatedLoanTask || it is LoanTask }

                        Pair(aggregatedTaskIndex, lastItemIndex)
                    }
                }

                is QuickActionsCardData -> {
                    // A collapsed card with no title and no actions is skipped entirely, but
                    // notifyDataSetChanged still runs after the loop.
                    if (card.isExpanded || card.title.hasValue() || card.actions.isNotEmpty()) {

                        val quickActionsIndex = items.indexOfLast { it is QuickActionsCardData }
                        Pair(quickActionsIndex, items.indexOfLast { it is LoanTaskBundle })
                    } else {
                        continue
                    }
                }

                is LoanEventHeader -> {

                    // After ten views a header replaces the last header or follows the last
                    // bundle; otherwise it also turns on the click-index shift.
                    if (prefs.getInt(CounterKey.HOME_SCREEN_VIEW_COUNT) > 10) {

                        val lastItemIndex = items.indexOfLast { it is LoanEventHeader }

                        Pair(lastItemIndex, items.indexOfLast { it is LoanTaskBundle })
                    } else {
                        // This flag shifts click indices in onBindViewHolder by one; removeOnboarding
                        // sets it back to false.
                        onboardingVisible = true
                        Pair(items.indexOfLast { it is LoanEventHeader }, items.indexOfLast { it is AggregatedLoanTask || it is LoanTask})
                    }
                }

                is LoanTaskBundle -> {
                    // A bundle replaces the last bundle or goes right after the last task.
                    Pair(items.indexOfLast { it is LoanTaskBundle }, items.indexOfLast { it is AggregatedLoanTask || it is LoanTask })
                }

                else -> {
                    // Any other card always gets position -1, so it is inserted and never replaces
                    // anything. Adding tasks A then B with no header gives index 0 both times, so
                    // the list becomes [B, A].
                    if (prefs.getInt(CounterKey.HOME_SCREEN_VIEW_COUNT) <= 10 && !prefs.getBoolean(PrefKey.DISMISSED_ONBOARDING_CARD)) {

                        Pair(-1, items.indexOfLast { it is LoanEventHeader })
                    }
                    else {
                        Pair(-1, -1)
                    }
                }
            }

            // When no card of the same class exists, insert after headerIndex; headerIndex -1
            // gives index 0.
            val index = when (position) {
                -1 -> headerIndex + 1
                else -> position
            }

            when (position) {
                -1 -> items.add(index, card)
                else -> items[index] = card
            }
        }

        // Runs once after all cards are placed, which rebinds every visible row.
        notifyDataSetChanged()

    }

    override fun onBindViewHolder(viewHolder: ActivityCardViewHolder, position: Int) {
        // Runs before binding, so every row that is shown can trigger loading more.
        checkLoadMore(position, itemCount)
        viewHolder.bindActivity(items[position])

        // Cards with a non-null skeleton get no click listener.
        if (isBasicCard(viewHolder.view) && (viewHolder.view as BasicActivityCard).skeleton == null) {

            // The onboarding card takes the first row, so card indices are shifted by one
            var index = position
            if (onboardingVisible) {
                index = position - 1
            }

            // index is fixed at bind time, while selectedPosition is read at click time.
            val callback = View.OnClickListener {
                (viewHolder.view as BasicActivityCard).cardClick(index, selectedPosition)
                TransitionManager.beginDelayedTransition(recyclerView)
            }

            // Replaces any listener from the row this recycled view showed before.
            viewHolder.view.setOnClickListener(callback)

        } else if (viewHolder.view is QuickActionsCard) {
            // Toggles the card and animates the resulting layout change inside the attached
            // RecyclerView.
            viewHolder.view.setToggleListener {
                viewHolder.view.toggleExpanded()
                TransitionManager.beginDelayedTransition(recyclerView)
            }
        }

    }

    /**
     * Open so subclasses can supply their own context; every view holder is built with it.
     */
    open fun getContext(): Context {
        return context
    }


    /**
     * The viewType numbers match those returned by getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityCardViewHolder {

        val view = when (viewType) {

            1 -> {
                AggregatedTasksCard(parent.context)
            }

            2 -> {
                QuickActionsCard(parent.context)
            }

            3 -> {
                OnboardingCard(parent.context)
            }

            4 -> {
                ActivityFeedMessageCard(parent.context)
            }

            else -> {
                BasicActivityCard(parent.context)
            }
        }

        return ActivityCardViewHolder(getContext(), view)
    }

    /**
     * True for any view that is not one of the four special card classes, including null-item
     * BasicActivityCards.
     */
    protected fun isBasicCard(view: View): Boolean {

        return (view !is AggregatedTasksCard &&
                view !is QuickActionsCard &&
                view !is OnboardingCard &&
                view !is ActivityFeedMessageCard)
    }

    /**
     * Passes the holder's adapter position and activity on to the hosting ActivityFeedActivity.
     * Override as necessary.
     *
     * @param viewHolder Holds the view whose activity is passed on.
     */
    open fun onViewHolderClicked(viewHolder: ActivityCardViewHolder) {
            (getContext() as ActivityFeedActivity).swiped(viewHolder.adapterPosition, viewHolder.activity)
    }

    /**
     * With itemCount 20, position 15 leaves 5 and posts true, while position 14 leaves 6 and does
     * nothing. postValue is delivered later, so binds before delivery can post again.
     */
    protected fun checkLoadMore(position: Int, itemCount: Int) {

        if (itemCount - position <= 5 && nearEndTrigger.value == false) {
            nearEndTrigger.postValue(true)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * 1 group, 2 quick actions, 3 header (onboarding), 4 bundle, 0 anything else or null.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is LoanTaskGroup -> 1

            is QuickActionsCardData -> 2

            is LoanEventHeader -> 3

            is LoanTaskBundle -> 4

            else -> 0
        }
    }

    /**
     * Keeps the RecyclerView for the transitions started by click listeners.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }
}
