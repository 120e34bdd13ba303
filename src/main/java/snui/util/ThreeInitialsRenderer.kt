/*
 * Draws up to three initials onto a new bitmap, taking them from whichever of the first, middle
 * and last names are not blank. The background and text colors come from resources. The canvas,
 * paint and bounds Rect belong to the instance and are overwritten by each call. If no initials
 * remain, or any of them falls outside ASCII letters, digits and '+', the bitmap holds only the
 * background.
 */
package snui.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import snui.R

class ThreeInitialsRenderer(private val context: Context) {
    private val canvas = Canvas()
    private val textPaint = TextPaint().apply {
        typeface = ResourcesCompat.getFont(context, R.font.initials)
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }
    private val textBounds = Rect()

    fun renderInitials(
        first: String,
        middle: String,
        last: String,
        width: Int,
        height: Int,
        textSize: Float,
        @ColorRes backgroundColor: Int,
        @ColorRes textColor: Int
    ): Bitmap {
        textPaint.textSize = textSize
        textPaint.color = ResourcesCompat.getColor(context.resources, textColor, null)
        
        // Create bitmap
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        
        // Create list of available initials
        val initials = mutableListOf<Char>()
        // Order is kept and blank names are skipped, so first "ann", a blank middle and last "lee"
        // give ['A','L'].
        if (!first.isBlank()) initials.add(first[0].uppercaseChar())
        if (!middle.isBlank()) initials.add(middle[0].uppercaseChar())
        if (!last.isBlank()) initials.add(last[0].uppercaseChar())
        
        canvas.apply {
            setBitmap(bitmap)
            // Clear background
            drawColor(ResourcesCompat.getColor(context.resources, backgroundColor, null))
            
            // Draw initials if we have any
            if (initials.isNotEmpty()) {
                // Check if all initials are ASCII letters, digits or '+'
                if (initials.all { isAllowedInitial(it) }) {
                    val value = initials.toCharArray()
                    // The bounds cover the whole run of initials, so the vertical centering below
                    // uses their combined height.
                    textPaint.getTextBounds(value, 0, value.size, textBounds)
                    drawText(
                        value,
                        0,
                        value.size,
                        (0 + (width / 2)) * 1f,
                        (0 + (height / 2) + (textBounds.bottom - textBounds.top) / 2) * 1f,
                        textPaint
                    )
                }
            }
        }

        return bitmap
    }

    private fun isAllowedInitial(c: Char): Boolean {
        // '+' is accepted here, unlike the ASCII check in the two-letter renderer.
        return c in 'A'..'Z' || c in 'a'..'z' || c in '0'..'9' || c == '+'
    }
}
