/*
 * Renders one activity-feed task inside a card. While the task is null it shows a shimmering
 * skeleton; otherwise it shows the title, date, icon and message, plus a list of tappable action
 * rows when the task has several actions. setData fills the views and records the task, and
 * cardClick and the row listeners then read that task. Those handlers expand or collapse the
 * action list, mark a LoanTask resolved through the hosting ActivityFeedActivity, and run an
 * action. Because loanTask is lateinit, setData with a non-null task must come before cardClick.
 * The resolved flag is kept on both card and task, and setData reads it back from the task to pick
 * the title font.
 */
package com.ralmetia.activityFeed.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.findNavController
import app.activityfeed.ActivityFeedNavigation
import app.loans2.AbstractLoanTask
import app.loans2.AggregatedLoanTask
import app.loans2.LoanTask
import databinding.ActivityActionItemBinding
import app.ui.binding2.FeedBasicCardBinding
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.loans.client.app.R
import com.faltenreich.skeletonlayout.Skeleton
import app.json2.KeyboardUtils
import app.json2.applyCardElevation
import app.json2.formatDate
import app.json2.hide
import app.json2.makeInvisible
import app.json2.parseDate
import app.json2.show

open class BasicActivityCard : CardView {
    private val binding: FeedBasicCardBinding

    /**
     * All three constructors do the same steps: inflate the layout into this card, make it full
     * width and as tall as its content, then apply elevation.
     */
    constructor(context: Context) : super(context) {
        binding = FeedBasicCardBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        applyCardElevation()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = FeedBasicCardBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        applyCardElevation()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = FeedBasicCardBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        applyCardElevation()
    }

    /**
     * Set only by setData with a non-null task; cardClick and onLoanActionClick read it, so
     * calling either of them first throws UninitializedPropertyAccessException.
     */
    lateinit var loanTask: AbstractLoanTask

    /**
     * Holds the skeleton mask only while the placeholder is shown; setData with a real task swaps
     * back to the content and clears it.
     */
    var skeleton: Skeleton? = null
    /**
     * Both stay -1 until cardClick stores the list position and the aggregate's inner position;
     * onLoanActionClick then passes them to updateTasksState.
     */
    var position = -1
    var aggregatedLoanTaskPosition = -1

    open fun setData(task: AbstractLoanTask?) {
        KeyboardUtils.hideKeyboard(binding.activityCard)
        // A null task means data is still loading, so the real content is hidden and the mask
        // shimmers in a 1200 ms cycle.
        if (task == null) {
            binding.basicView.makeInvisible()
            with(binding.skeletonMask) {
                root.show()
                skeleton = root.apply {
                    shimmerDurationInMillis = 1200
                }
                skeleton?.showSkeleton()
            }
            return
        }
        binding.basicView.show()
        binding.skeletonMask.root.makeInvisible()
        skeleton?.showOriginal()
        skeleton = null
        loanTask = task
        // Assigned through the setter, which also picks the title font; only a LoanTask can be
        // resolved, and every other type shows the unresolved font.
        resolved = if (loanTask is LoanTask) (loanTask as LoanTask).isResolved else false
        with(binding) {
            cardTitle.text = task.title
            // The date appears only for a LoanTask with a non-empty createdAt; otherwise it stays
            // invisible.
            if (task is LoanTask && task.createdAt.isNotEmpty()) {
                cardDate.show()
                cardDate.text = task.createdAt.parseDate().formatDate()
            } else {
                cardDate.makeInvisible()
            }

            // Icon names become resource names, e.g. "loan-paid" turns into "loan_paid";
            // getIdentifier returns 0 when no drawable has that name, which leaves the image
            // empty.
            val tag: Int = task.icon.replace('-', '_').let {
                resources.getIdentifier(it, "drawable", context.packageName)
            }

            cardImage.setImageDrawable(if (tag != 0) ResourcesCompat.getDrawable(resources, tag, null) else null)
            cardImage.background =
                ResourcesCompat.getDrawable(resources, R.drawable.sn_iconbg_circle, null)
            cardMessage.text = task.subtitle

            // Rows are rebuilt only for two or more actions; a single action is run straight from
            // cardClick without a row.
            if (task.actions.size > 1) {
                cardActionGroup.removeAllViews()
                task.actions.forEachIndexed { index, action ->
                    with(
                        ActivityActionItemBinding.bind(
                            View.inflate(
                                context,
                                R.layout.activity_feed_action_item,
                                null
                            )
                        )
                    ) {
                        cardActionGroup.addView(root)
                        actionText.text = action.text

                        // The last row drops its divider so the list ends without a line.
                        if (action == task.actions.last()) {
                            actionDivider.hide()
                        }
                        // An empty icon name, or one that matches no drawable, leaves the row's
                        // default icon in place.
                        if (action.icon.isNotEmpty()) {
                            val actionTag: Int = action.icon.replace('-', '_').let {
                                resources.getIdentifier(it, "drawable", context.packageName)
                            }

                            if (actionTag != 0) actionIcon.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    resources,
                                    actionTag,
                                    null
                                )
                            )
                        }
                        // The captured index makes onLoanActionClick run the matching entry of
                        // actions.
                        root.setOnClickListener {
                            onLoanActionClick(index)
                        }
                    }
                }
            }
            // The expanded flag lives on the task, so a rebound card opens or closes its list to
            // match what cardClick last set.
            if (task is LoanTask) cardActionGroup.visibility = if (task.isExpanded) View.VISIBLE else View.GONE
        }
    }

    /**
     * The setter keeps the title font in step: light once resolved, semi-bold while still open.
     */
    var resolved = false
        set(value) {
            field = value
            binding.cardTitle.typeface = if (value) {
                ResourcesCompat.getFont(context, R.font.barlow_light)
            } else {
                ResourcesCompat.getFont(context, R.font.barlow_semi_bold)
            }
        }

    /**
     * Marks an unresolved LoanTask resolved once, reporting its guid with the positions cardClick
     * stored, then runs the tapped action; a row tap on any other task type does nothing.
     */
    private fun onLoanActionClick(actionIndex: Int) {
        if (loanTask is LoanTask) {
            if (!resolved) {
                binding.cardTitle.typeface = ResourcesCompat.getFont(context, R.font.barlow_light)
                val guid = (loanTask as LoanTask).guid
                (context as ActivityFeedActivity).updateTasksState(arrayListOf(guid), position, aggregatedLoanTaskPosition)
                resolved = true
                (loanTask as LoanTask).isResolved = true
            }
            (context as ActivityFeedActivity).doAction(loanTask.actions[actionIndex])
        }
    }

    // Several actions toggle the action list, a single action runs at once,
    // an aggregate without actions opens its own list.
    fun cardClick(position: Int = 0, aggregatedPosition: Int = -1) {
        // Pro tips have no action to run.
        if (loanTask.eventName == "proTip") return

        (context as ActivityFeedActivity).trackLoanTaskTapped(loanTask)
        // With more than one action, a tap opens or closes the list and the opening tap remembers
        // the positions; both branches cast to LoanTask, so any other type with several actions
        // throws ClassCastException.
        if (loanTask.actions.size > 1 && !(loanTask as LoanTask).isExpanded) {
            this.position = position
            aggregatedLoanTaskPosition = aggregatedPosition
            binding.cardActionGroup.show()
            (loanTask as LoanTask).isExpanded = true
        } else if (loanTask.actions.size > 1 && (loanTask as LoanTask).isExpanded) {
            (loanTask as LoanTask).isExpanded = false
            binding.cardActionGroup.hide()
        } else if (loanTask.actions.size == 1) {
            // With one action the tap runs it directly, resolving the task first as
            // onLoanActionClick does, but here the position argument, not the stored one, goes to
            // updateTasksState.
            aggregatedLoanTaskPosition = aggregatedPosition
            if (loanTask is LoanTask) {
                if (!resolved) {
                    val guid = (loanTask as LoanTask).guid
                    (context as ActivityFeedActivity).updateTasksState(arrayListOf(guid), position, aggregatedPosition)
                    resolved = true
                    (loanTask as LoanTask).isResolved = true
                }
                (context as ActivityFeedActivity).doAction(loanTask.actions[0])
            }
        } else if (loanTask.actions.isEmpty() && loanTask is AggregatedLoanTask) {
            // An aggregate with no actions opens its own screen, built from the card position and
            // the aggregate's eventId; a plain task with no actions does nothing.
            val destination = ActivityFeedNavigation.create(
                position,
                loanTask.eventId
            )
            findNavController().navigate(destination)
        }
    }
}

// The task's flags under the names the card uses, and the card's root view.
private var LoanTask.isResolved: Boolean
    get() = resolved
    set(value) { resolved = value }
private var LoanTask.isExpanded: Boolean
    get() = expanded
    set(value) { expanded = value }
private val FeedBasicCardBinding.activityCard get() = root
