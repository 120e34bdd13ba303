/*
 * Contract for starting and cancelling add and remove animations on RecyclerView view holders.
 * Each animate call receives an Animator listener from the caller.
 */
package app.ui.animation

import android.animation.Animator
import androidx.recyclerview.widget.RecyclerView

interface ItemAnimationListener {
    fun cancelRemoveAnimation(holder: RecyclerView.ViewHolder)
    fun animateRemove(holder: RecyclerView.ViewHolder, listener: Animator.AnimatorListener)
    fun cancelAddAnimation(holder: RecyclerView.ViewHolder)
    fun animateAdd(holder: RecyclerView.ViewHolder, listener: Animator.AnimatorListener)
}
