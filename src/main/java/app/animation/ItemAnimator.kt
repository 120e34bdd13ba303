/*
 * Chooses the animation row by row: holders that implement AnimatableHolder animate themselves,
 * getting the base class's AddListener or RemoveListener so the end reaches RecyclerView, and
 * every other row goes to SlideFadeItemAnimator.
 */
package app.animation

import androidx.recyclerview.widget.RecyclerView

/**
 * An item animator that lets each [AnimatableHolder] animate its own row; other rows slide and
 * fade as in [SlideFadeItemAnimator].
 */
open class ItemAnimator : SlideFadeItemAnimator() {

    /** The same duration for adds, removes, moves and changes. */
    fun setDuration(duration: Long) {
        addDuration = duration
        removeDuration = duration
        moveDuration = duration
        changeDuration = duration
    }

    override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
        (holder as? AnimatableHolder)?.preAnimateAdd(holder) ?: super.preAnimateAddImpl(holder)
    }

    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        (holder as? AnimatableHolder)?.animateAdd(holder, AddListener(holder)) ?: super.animateAddImpl(holder)
    }

    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        (holder as? AnimatableHolder)?.let {
            it.preAnimateRemove(holder)
            it.animateRemove(holder, RemoveListener(holder))
        } ?: super.animateRemoveImpl(holder)
    }
}
