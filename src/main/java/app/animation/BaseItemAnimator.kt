/*
 * Queues removals and additions until runPendingAnimations, then starts all removals before all
 * additions. Each started holder stays in runningAnimations until its listener's onAnimationEnd
 * reports it. isRunning is true while any of the three lists holds a holder, and
 * dispatchAnimationsFinished fires when an end leaves all three empty. Moves and changes return
 * false, so RecyclerView schedules no frame for them.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import kotlin.math.abs

/**
 * An item animator whose subclasses only say how a row enters (animateAddImpl, after
 * preAnimateAddImpl put it at its start state) and how it leaves (animateRemoveImpl). Moves and
 * changes are applied at once. Each row's animation must use [AddListener] / [RemoveListener] so
 * the RecyclerView learns when it ends.
 */
abstract class BaseItemAnimator : SimpleItemAnimator() {

    /**
     * Holders queued by animateRemove and animateAdd, waiting for runPendingAnimations.
     */
    private val pendingRemovals = ArrayList<RecyclerView.ViewHolder>()
    private val pendingAdditions = ArrayList<RecyclerView.ViewHolder>()
    /**
     * Holders whose animation has started but whose listener has not yet seen it end.
     */
    private val runningAnimations = ArrayList<RecyclerView.ViewHolder>()

    /**
     * Called while the add is still queued, so the row already sits at its start state while it
     * waits.
     */
    protected open fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {}

    protected abstract fun animateAddImpl(holder: RecyclerView.ViewHolder)

    protected abstract fun animateRemoveImpl(holder: RecyclerView.ViewHolder)

    /** Rows further down start later, a quarter of the duration per position. */
    protected fun addDelay(holder: RecyclerView.ViewHolder): Long = abs(holder.adapterPosition * addDuration / 4)

    /**
     * Uses oldPosition, since a removed row has no adapter position left; e.g. removeDuration 120
     * at old position 2 gives 2 * 120 / 4 = 60 ms, and abs turns position -1 into 30 ms rather
     * than a negative delay.
     */
    protected fun removeDelay(holder: RecyclerView.ViewHolder): Long = abs(holder.oldPosition * removeDuration / 4)

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        // Settles any animation the holder still has before it is queued again, so it never sits
        // in a pending list twice.
        endAnimation(holder)
        pendingRemovals.add(holder)
        return true
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        // The start state is set after endAnimation, because a holder that was still pending gets
        // reset to full opacity and no translation there.
        endAnimation(holder)
        preAnimateAddImpl(holder)
        pendingAdditions.add(holder)
        return true
    }

    override fun animateMove(holder: RecyclerView.ViewHolder, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        // The move is reported done at once, so the row jumps to its new place.
        dispatchMoveFinished(holder)
        return false
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder?,
        fromLeft: Int,
        fromTop: Int,
        toLeft: Int,
        toTop: Int
    ): Boolean {
        dispatchChangeFinished(oldHolder, true)
        // A new holder is reported only when it is a different object, so a reused holder is not
        // reported twice.
        if (newHolder != null && newHolder !== oldHolder) dispatchChangeFinished(newHolder, false)
        return false
    }

    override fun runPendingAnimations() {
        // Works on copies and empties the queues first, so holders queued again while animations
        // start land in fresh queues.
        val removals = ArrayList(pendingRemovals)
        val additions = ArrayList(pendingAdditions)
        pendingRemovals.clear()
        pendingAdditions.clear()
        for (holder in removals) {
            runningAnimations.add(holder)
            animateRemoveImpl(holder)
        }
        for (holder in additions) {
            runningAnimations.add(holder)
            animateAddImpl(holder)
        }
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        item.itemView.animate().cancel()
        // A queued holder that never started has no listener to finish it, so it is reset and
        // reported here.
        if (pendingRemovals.remove(item)) {
            resetView(item)
            dispatchRemoveFinished(item)
        }
        if (pendingAdditions.remove(item)) {
            resetView(item)
            dispatchAddFinished(item)
        }
        dispatchFinishedWhenDone()
    }

    override fun endAnimations() {
        // Iterates over copies, because endAnimation removes each holder from the list it came
        // from.
        for (holder in ArrayList(pendingRemovals)) endAnimation(holder)
        for (holder in ArrayList(pendingAdditions)) endAnimation(holder)
        // Running animations are only cancelled; the list is cleared afterwards and the finish is
        // dispatched however the listeners reacted.
        for (holder in ArrayList(runningAnimations)) holder.itemView.animate().cancel()
        runningAnimations.clear()
        dispatchAnimationsFinished()
    }

    override fun isRunning(): Boolean =
        pendingRemovals.isNotEmpty() || pendingAdditions.isNotEmpty() || runningAnimations.isNotEmpty()

    /**
     * Restores full opacity and zero translation so a recycled row is not shown half faded or
     * moved.
     */
    private fun resetView(holder: RecyclerView.ViewHolder) {
        holder.itemView.alpha = 1f
        holder.itemView.translationX = 0f
        holder.itemView.translationY = 0f
    }

    private fun dispatchFinishedWhenDone() {
        // Fires only when nothing is pending or running, e.g. after the last of several rows ends.
        if (!isRunning) dispatchAnimationsFinished()
    }

    protected inner class AddListener(private val holder: RecyclerView.ViewHolder) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) = dispatchAddStarting(holder)

        /**
         * On cancel the view is only reset; reporting the end is left to onAnimationEnd.
         */
        override fun onAnimationCancel(animation: Animator) = resetView(holder)

        override fun onAnimationEnd(animation: Animator) {
            resetView(holder)
            // Takes the listener off the view's animator, so it does not fire again on the row's
            // next animation.
            holder.itemView.animate().setListener(null)
            dispatchAddFinished(holder)
            runningAnimations.remove(holder)
            dispatchFinishedWhenDone()
        }
    }

    protected inner class RemoveListener(private val holder: RecyclerView.ViewHolder) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) = dispatchRemoveStarting(holder)

        override fun onAnimationCancel(animation: Animator) = resetView(holder)

        override fun onAnimationEnd(animation: Animator) {
            // The row is recycled after this; it must come back fully visible in place.
            resetView(holder)
            holder.itemView.animate().setListener(null)
            dispatchRemoveFinished(holder)
            runningAnimations.remove(holder)
            dispatchFinishedWhenDone()
        }
    }
}
