/*
 * Slides list items in from, and out to, a quarter of the root view's width to the right while
 * fading them. It does this by overriding the base animator's add and remove hooks.
 */
package app.animation

import androidx.recyclerview.widget.RecyclerView

open class SlideFadeItemAnimator : BaseItemAnimator() {

    override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
        // For a root 1080 pixels wide this gives 270 pixels, the same offset that removal animates
        // to.
        holder.itemView.translationX = holder.itemView.rootView.width.toFloat() * 0.25f
        holder.itemView.alpha = 0f
    }

    /**
     * Brings the item back to its resting position and full opacity over addDuration.
     */
    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        holder.itemView.animate()
            .translationX(0f)
            .alpha(1f)
            .setDuration(addDuration)
            // Reapplies the view animator's own current interpolator
            .let { it.setInterpolator(it.interpolator) }
            .setListener(AddListener(holder))
            .setStartDelay(addDelay(holder))
            .start()
    }

    /**
     * Mirrors the add animation by sliding back to the quarter-width offset and fading to fully
     * transparent.
     */
    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        holder.itemView.animate()
            .translationX(holder.itemView.rootView.width.toFloat() * 0.25f)
            .alpha(0f)
            .setDuration(removeDuration)
            // Reapplies the view animator's own current interpolator
            .let { it.setInterpolator(it.interpolator) }
            .setListener(RemoveListener(holder))
            .setStartDelay(removeDelay(holder))
            .start()
    }
}
