/*
 * ItemAnimator calls preAnimateAdd when an add is queued and animateAdd when the pending
 * animations run, while preAnimateRemove and animateRemove run back to back. The listener must
 * hear the animation end, or the row never counts as finished.
 */
package app.animation

import android.animation.Animator.AnimatorListener
import androidx.recyclerview.widget.RecyclerView.ViewHolder

/**
 * A view holder that animates its own row for [ItemAnimator]: the pre* methods put the row at its
 * start state, the animate* methods run the animation and report its end to the listener.
 */
interface AnimatableHolder {
    fun preAnimateAdd(holder: ViewHolder)

    fun animateAdd(holder: ViewHolder, listener: AnimatorListener)

    fun preAnimateRemove(holder: ViewHolder)

    fun animateRemove(holder: ViewHolder, listener: AnimatorListener)
}
