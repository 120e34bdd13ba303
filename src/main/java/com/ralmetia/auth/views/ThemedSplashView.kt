/*
 * Paints one filled shape in the theme colour: either a triangle at a corner or a full-width band
 * along the top or bottom edge. Callers pick the shape and orientation from the companion
 * constants and set shapeScaleX and shapeScaleY as fractions of the view's width and height.
 * onDraw rebuilds the shared path from these on every draw, so changes show at the next redraw.
 * Alpha applied to the view is passed to the paint.
 */
package com.ralmetia.auth.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import app.loans.UiHelper
import com.ralmetia.loans.client.s__27013.R

class ThemedSplashView(context: Context, attributeSet: AttributeSet?) : View(context, attributeSet) {

    private var paint: Paint
    private val path = Path()
    internal var orientation = TR
    internal var shape = CORNER

    /**
     * A value of 0 collapses the shape, and 1 stretches it to the far edge along that axis.
     */
    var shapeScaleX = 0.0f
    var shapeScaleY = 0.0f

    init {
        paint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            strokeWidth = 40f
            color = UiHelper.getColorFromContext(context, R.color.theme_color)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A shape value other than DIAGONAL or CORNER leaves the path as last built, which starts
        // out empty.
        when (shape) {
            DIAGONAL -> buildDiagonalPath()
            CORNER -> buildCornerPath()
        }
        canvas.drawPath(path, paint)
    }

    /**
     * Returning true tells the framework the view applies alpha itself, so only the painted shape
     * fades.
     */
    override fun onSetAlpha(alpha: Int): Boolean {
        paint.alpha = alpha
        return true
    }

    // Fills a full-width band along the top or bottom edge
    private fun buildCornerPath() {
        // Height 1000 with shapeScaleY 0.25 gives a 250px band, covering y 0–250 for TR or TL and
        // y 750–1000 for BR or BL; shapeScaleX is not used.
        val h = height.toFloat()
        val w = width.toFloat()
        val y1 = h * shapeScaleY
        path.reset()
        when (orientation) {
            TR, TL -> {
                path.moveTo(0f, 0f)
                path.lineTo(0f, y1)
                path.lineTo(w, y1)
                path.lineTo(w, 0f)
            }
            BR, BL -> {
                path.moveTo(0f, h)
                val y2 = h - y1
                path.lineTo(0f, y2)
                path.lineTo(w, y2)
                path.lineTo(w, h)
            }
        }
    }

    /**
     * The colour is resolved from the resource at call time.
     */
    internal fun setColor(@ColorRes color: Int, context: Context) {
        paint.color = UiHelper.getColorFromContext(context, color)
    }

    /**
     * Draws a right triangle whose legs lie on the edges meeting at the chosen corner; width 800,
     * shapeScaleX 0.5, TR gives vertices (400,0), (800,y1), (800,0), and the fill closes the open
     * path.
     */
    private fun buildDiagonalPath() {
        val h = height.toFloat()
        val w = width.toFloat()
        val x1 = w * shapeScaleX // Scaling to budge the shape horizontally
        val y1 = h * shapeScaleY // Scaling to budge the shape vertically
        path.reset()
        when (orientation) {
            TL -> {
                path.moveTo(0f, 0f)
                path.lineTo(0f, y1)
                path.lineTo(x1, 0f)
            }
            TR -> {
                path.moveTo(w - x1, 0f)
                path.lineTo(w, y1)
                path.lineTo(w, 0f)
            }
            BR -> {
                path.moveTo(w - x1, h)
                path.lineTo(w, h - y1)
                path.lineTo(w, h)
            }
            BL -> {
                path.moveTo(0f, h)
                path.lineTo(0f, h - y1)
                path.lineTo(x1, h)
            }
        }
    }

    /**
     * orientation and shape are plain Ints, so any other value matches no branch; an unknown
     * orientation draws nothing because the path has already been reset.
     */
    companion object {
        /**
         * Orientation constants
         */
        const val TL = 1
        const val TR = 2
        const val BR = 3
        const val BL = 4

        /**
         * Shape constants
         */
        const val DIAGONAL = 100
        const val CORNER = 101
    }
}
