/*
 * Android drawing helpers: tint drawables with a blend-mode color filter, defer loading a drawable
 * until first use from a context, fragment or view holder, draw a line through a list of points,
 * and map a point through a matrix.
 */
package app.json2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

fun Drawable.tintDrawable(@ColorInt color: Int, mode: BlendModeCompat) {
    this.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, mode)
}

/**
 * Lazily load a drawable resource
 */
fun Context.lazyDrawable(@DrawableRes id: Int) = lazyNone {
    loadDrawable(id)
}

fun Fragment.lazyDrawable(@DrawableRes id: Int) = lazyNone {
    requireContext().loadDrawable(id)
}

fun RecyclerView.ViewHolder.lazyDrawable(@DrawableRes id: Int) = lazyNone {
    itemView.context.loadDrawable(id)
}

fun Canvas.drawPointsPath(path: Path, paint: Paint, isClosed: Boolean, vararg points: PointF) {
    // With fewer than two points there is no segment to draw, so the path and canvas are left
    // untouched.
    if (points.size < 2) return

    path.reset()
    path.moveTo(points.first().x, points.first().y)

    // The first point is passed to lineTo again right after moveTo, so the path starts with a
    // zero-length segment.
    points.forEach { path.lineTo(it.x, it.y) }

    if (isClosed) path.close()
    drawPath(path, paint)
}

fun PointF.mapPoint(transform: Matrix): PointF {
    val temp = floatArrayOf(x, y)
    // Maps in place, using the same array as both source and destination.
    transform.mapPoints(temp, temp)
    return PointF(temp[0], temp[1])
}

private fun Context.loadDrawable(@DrawableRes id: Int): Drawable? {
    return ContextCompat.getDrawable(this, id)
}
