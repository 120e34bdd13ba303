/*
 * Collects UI helpers: color lookup from resources, drawable lookup, conversion of any drawable
 * into a BitmapDrawable, and an icon animation for a floating action menu that swaps its opened
 * and closed images partway through. The color helpers funnel into one ResourcesCompat call, and
 * the icon animation hands its AnimatorSet to the menu, which plays it on toggle.
 */
package app.loans

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.animation.OvershootInterpolator
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.json2.orZero
import com.github.clans.fab.FloatingActionMenu

internal object UiHelper {

    @ColorInt
    fun getColorFromContext(context: Context, @ColorRes colorRes: Int): Int {
        return getColorFromResources(context.resources, colorRes)
    }

    @ColorInt
    fun getColorFromResources(resources: Resources, @ColorRes colorRes: Int): Int {
        // A null theme resolves the color without theme attributes.
        return ResourcesCompat.getColor(resources, colorRes, null)
    }

    /**
     * Attached to the expand animator, so the image changes while the icon is at its smallest.
     */
    private class IconToggleListener(private val menu: FloatingActionMenu, private val iconOpened: Int, private val iconClosed: Int) : AnimatorListenerAdapter() {

        override fun onAnimationStart(animation: Animator) {
            // The icon follows the menu state reported by isOpened when the expand animation begins.
            val icon = if (menu.isOpened) {
                iconOpened
            } else {
                iconClosed
            }
            menu.menuIconView.setImageResource(icon)
        }
    }

    /**
     * The icon shrinks to 20% in both axes over 50 ms, then grows back over 150 ms, about 200 ms
     * in total.
     */
    fun setupIconToggle(menu: FloatingActionMenu, iconOpened: Int, iconClosed: Int) {
        val animatorSet = AnimatorSet()

        val shrinkX = ObjectAnimator.ofFloat(menu.menuIconView, "scaleX", 1.0f, 0.2f)
        val shrinkY = ObjectAnimator.ofFloat(menu.menuIconView, "scaleY", 1.0f, 0.2f)
        val expandX = ObjectAnimator.ofFloat(menu.menuIconView, "scaleX", 0.2f, 1.0f)
        val expandY = ObjectAnimator.ofFloat(menu.menuIconView, "scaleY", 0.2f, 1.0f)

        shrinkX.duration = 50L
        shrinkY.duration = 50L
        expandX.duration = 150L
        expandY.duration = 150L

        expandX.addListener(IconToggleListener(menu, iconOpened, iconClosed))

        animatorSet.play(shrinkX).with(shrinkY)
        // after(shrinkX) starts the expand pair when the shrink pair ends, since both shrink
        // animators last 50 ms.
        animatorSet.play(expandX).with(expandY).after(shrinkX)

        // Setting the interpolator on the set applies it to every child animator; tension 2 makes
        // the icon scale briefly past full size.
        animatorSet.interpolator = OvershootInterpolator(2.0f)

        menu.setIconToggleAnimatorSet(animatorSet)
    }

    fun getDrawable(context: Context, @DrawableRes drawableRes: Int): Drawable? {
        return ContextCompat.getDrawable(context, drawableRes)
    }

    /**
     * Null yields an empty BitmapDrawable, and an existing BitmapDrawable is returned as is,
     * ignoring newSize; other drawables are drawn at their intrinsic size, where coerceAtLeast(1)
     * turns a size of -1 or 0 into 1 pixel.
     */
    fun Drawable?.toBitmapDrawable(resources: Resources, newSize: Int? = null): BitmapDrawable {
        if (this == null) return BitmapDrawable()
        if (this is BitmapDrawable) return this

        val bitmap = Bitmap.createBitmap(intrinsicWidth.orZero().coerceAtLeast(1), intrinsicHeight.orZero().coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        setBounds(0, 0, canvas.width, canvas.height)
        draw(canvas)
        // newSize makes a filtered square bitmap, so 48 gives 48 × 48 and a non-square drawable is
        // stretched to fit.
        newSize?.let {
            val scaled = Bitmap.createScaledBitmap(bitmap, it, it, true)
            return BitmapDrawable(resources, scaled)
        }
        return BitmapDrawable(resources, bitmap)
    }

}
