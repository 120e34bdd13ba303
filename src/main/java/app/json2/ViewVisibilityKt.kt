package app.json2

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView

/**
 * Hides the view if it is visible, otherwise shows it; true if the view is visible afterwards.
 */
fun View.toggleVisibility(): Boolean {
        // Each call flips the view between visible and gone.
        if (this.visibility == View.VISIBLE) {
            hide()
        } else {
            show()
        }
        // Invisible views become visible, since only VISIBLE counts as shown.
        return this.visibility == View.VISIBLE
    }

/**
 * Sets element to visible
 */
fun View?.show() {
    this?.visibility = View.VISIBLE
}

/**
 * Sets element to gone
 */
fun View?.hide() {
    this?.visibility = View.GONE
}

fun CardView.applyCardElevation() {
    // Six dp converted to pixels, so the elevation scales with screen density.
    cardElevation = 6f.dpToPixels(resources)
}

fun View.applyElevation() {
    elevation = 6f.dpToPixels(resources)
}

/**
 * Unlike hide, the view keeps its space in the layout.
 */
fun View?.makeInvisible() {
    this?.visibility = View.INVISIBLE
}

fun ImageView.setImageResourceId(@DrawableRes resId: Int) {
    setImageDrawable(context.getDrawable(resId))
}

/**
 * Slides the view up out of sight (its own height), then hides it.
 */
fun View.slideUp() {
    animate().translationY(-height.toFloat()).withEndAction { hide(); translationY = 0f }.start()
}

/**
 * Shows the view, sliding it down from above into place.
 */
fun View.slideDown() {
    show()
    translationY = -height.toFloat()
    animate().translationY(0f).start()
}
