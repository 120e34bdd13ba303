/*
 * Draws a text tooltip with a pointed tail onto a Canvas. The text size is fixed once at
 * construction, at the first size where the label reaches 120dp wide, and the text bounds are
 * measured then. The setters store dp values converted to pixels. Each call to draw builds a
 * five-point outline from those pixel values, fills it with the background color and then draws
 * the text.
 */
package app.menu

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Typeface
import app.json2.dpToPixels
import app.json2.drawPointsPath

class TooltipView(
    private val context: Context,
    private val tooltip: String
) {
    private val paint: Paint = Paint()
    private val path: Path = Path()
    private val bounds: Rect = Rect()

    /**
     * Reused by every draw call and overwritten each time, so the point objects are not
     * reallocated.
     */
    private val points: Array<PointF> = arrayOf(
        PointF(0f, 0f),
        PointF(0f, 0f),
        PointF(0f, 0f),
        PointF(0f, 0f),
        PointF(0f, 0f)
    )

    private var backgroundColor: Int = Color.BLACK
    private var textColor: Int = Color.WHITE

    private var marginX: Float = 0f
    private var marginY: Float = 0f
    private var paddingX: Float = 0f
    private var paddingY: Float = 0f
    private var tailX: Float = 0f
    private var tailY: Float = 0f

    init {
        val resources = context.resources

        // fitTextSize changes paint.textSize while it searches. The returned size is set again
        // here, and the bounds are measured only after that, so they match the final size.
        paint.textSize = fitTextSize(tooltip, 120f.dpToPixels(resources)).toFloat()
        paint.color = textColor
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        paint.letterSpacing = 0.07f

        paint.getTextBounds(tooltip, 0, tooltip.length, bounds)
    }

    private fun fitTextSize(text: String, maxWidth: Float): Int {
        var i = 0
        // Steps the size up 1px at a time and returns the first size whose width is at least
        // maxWidth. The size is always at least 1. For text that measures 0 wide, such as empty
        // text, the size stays 1.
        do {
            i++
            paint.textSize = i.toFloat()
        } while (paint.measureText(text).let { it > 0f && it < maxWidth })

        return i
    }

    fun draw(canvas: Canvas, left: Float, top: Float) {
        // Example: left 100, top 200, margins 0, bounds 50×20, padding 10 and tail 8 give a height
        // of 40 and a width of 70. The points then run (100,200), (100,152), (30,152), (30,192),
        // (92,192). Point 0 sits tailY below and tailX right of point 4, which forms the tail, and
        // the text baseline lands at (40,182).
        val popupHeight = paddingY + bounds.height() + paddingY
        val popupWidth = paddingX + bounds.width() + paddingX

        points[0].x = left + marginX
        points[0].y = top - marginY

        points[1].x = points[0].x
        points[1].y = points[0].y - popupHeight - tailY

        points[2].x = points[1].x - popupWidth
        points[2].y = points[1].y

        points[3].x = points[2].x
        points[3].y = points[2].y + popupHeight

        points[4].x = points[3].x + popupWidth - tailX
        points[4].y = points[3].y

        paint.color = backgroundColor
        canvas.drawPointsPath(path, paint, true, *(points.copyOf()))
        paint.color = textColor

        canvas.drawText(
            tooltip,
            points[3].x + paddingX,
            points[3].y - paddingY,
            paint
        )
    }

    fun setBackgroundColor(color: Int) {
        backgroundColor = color
    }

    fun setMarginX(marginX: Float) {
        this.marginX = marginX.dpToPixels(context.resources)
    }

    fun setMarginY(marginY: Float) {
        this.marginY = marginY.dpToPixels(context.resources)
    }

    fun setPaddingX(paddingX: Float) {
        this.paddingX = paddingX.dpToPixels(context.resources)
    }

    fun setPaddingY(paddingY: Float) {
        this.paddingY = paddingY.dpToPixels(context.resources)
    }

    fun setTailX(tailX: Float) {
        this.tailX = tailX.dpToPixels(context.resources)
    }

    fun setTailY(tailY: Float) {
        this.tailY = tailY.dpToPixels(context.resources)
    }
}
