/*
 * Keeps form pages stacked in place: each page is shifted back by its own offset, faded by its
 * distance from the centre, and hidden once fully off-screen.
 */
package app.loans.injection

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * The custom forms' page change: the pages stay in place and cross-fade, so moving to the next
 * page does not look like a swipe (the forms' pagers don't take swipes).
 */
class PageTransformer : ViewPager.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        // Cancels the pager's own shift; at position 1 the page moves back one full width.
        page.translationX = -position * page.width
        // At position 0.5 the page is half transparent.
        page.alpha = (1f - abs(position)).coerceIn(0f, 1f)
        page.visibility = if (abs(position) >= 1f) View.INVISIBLE else View.VISIBLE
    }
}
