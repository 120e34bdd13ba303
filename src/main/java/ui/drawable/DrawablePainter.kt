/*
 * Adapts an Android Drawable so Compose can draw it as a Painter. The drawable's callback is
 * attached only while the painter is remembered: onRemembered installs it, shows the drawable and
 * starts any animation, and onForgotten or onAbandoned undo that. Each invalidation from the
 * drawable bumps a snapshot state counter that onDraw reads, so Compose redraws. Frames the
 * drawable schedules are posted through MainHandler to the main looper. Alpha, color filter and
 * layout direction are pushed straight onto the drawable.
 */
package ui.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * [Painter] implementation which supports [Drawable] instances on Android.
 */
class DrawablePainter(val drawable: Drawable) : Painter(), RememberObserver {
    /**
     * Its value is never used; onDraw reads it only to subscribe, and the callback increments it
     * to force a redraw.
     */
    private var invalidateCount by mutableStateOf(0)

    /**
     * Built on first use, which is the first onRemembered.
     */
    private val callback: Drawable.Callback by lazy {
        object : Drawable.Callback {
            override fun invalidateDrawable(d: Drawable) {
                invalidateCount++
            }

            override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
                // Drawable passes an uptime in milliseconds, which is what postAtTime expects, so
                // animation frames run on the main thread when due.
                MainHandler.getMainHandler().postAtTime(what, time)
            }

            override fun unscheduleDrawable(d: Drawable, what: Runnable) {
                MainHandler.getMainHandler().removeCallbacks(what)
            }
        }
    }

    init {
        // A negative intrinsic size means the drawable has none, such as a plain color; its bounds
        // are then left until onDraw sets them.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // For example, alpha 0.5 gives 127.5, which rounds to 128; coerceIn clamps inputs outside
        // 0 to 1.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    // RememberObserver implementation.

    override fun onAbandoned() {
        // An abandoned observer never got onRemembered, and the same teardown is reused.
        onForgotten()
    }

    override fun onForgotten() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        // Without clearing it, invalidations would keep bumping the state after the painter leaves
        // composition.
        drawable.callback = null
    }

    override fun onRemembered() {
        drawable.callback = callback
        // The second true asks the drawable to restart its animation from the start.
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }

    override val intrinsicSize: Size
        get() = if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        } else {
            // Unspecified lets the layout size the painter instead.
            Size.Unspecified
        }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        // setLayoutDirection exists only from API 23; below that, false reports the direction as
        // unhandled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return drawable.setLayoutDirection(
                when (layoutDirection) {
                    LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
                    LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
                }
            )
        }
        return false
    }

    override fun DrawScope.onDraw() {
        drawIntoCanvas { canvas ->
            // Reading [invalidateCount] makes this draw observe the state that the drawable's
            // callback bumps on invalidation, so the [Painter] redraws.
            invalidateCount

            // Bounds follow the draw size on every draw and override those set in init; a 100.4 by
            // 50.6 area gives 100 by 51.
            drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())
            try {
                // Saving and restoring in finally keeps any canvas changes the drawable makes from
                // leaking into later drawing.
                canvas.save()
                drawable.draw(canvas.nativeCanvas)
            } finally {
                canvas.restore()
            }
        }
    }
}
