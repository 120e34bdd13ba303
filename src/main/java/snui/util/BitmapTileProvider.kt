/*
 * Draws a two-letter initials avatar onto a new bitmap, or a tinted placeholder icon when either
 * name is blank or starts with a character outside ASCII letters and digits. One Canvas,
 * TextPaint, bounds Rect and char buffer per instance are reused by every renderInitials call,
 * which points the canvas at the fresh bitmap, fills the background and then draws the icon or the
 * letters. Each call overwrites that shared state, so calls on one instance must not overlap.
 */
package snui.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextPaint
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.palette.graphics.Palette
import snui.R

class BitmapTileProvider(private val context: Context) {
    private val canvas = Canvas()
    private val textPaint = TextPaint().apply {
        typeface = ResourcesCompat.getFont(context, R.font.initials)
        color = Color.WHITE
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }
    private val textBounds = Rect()
    private val letterBuffer = CharArray(2) // Reused across renders, size 2 for two letters

    /**
     * Derives an opaque text color from the provided background color.
     *
     * @param backgroundColor The resource ID of the background color.
     */
    private fun getContrastingTextColor(@ColorRes backgroundColor: Int): Int {
        val bgColor = ResourcesCompat.getColor(context.resources, backgroundColor, null)
        // The background becomes a one-pixel swatch so the palette library can pick a readable
        // body text color, and OR-ing with 0xff000000 forces the alpha byte to 255 because that
        // color may be translucent.
        return (Palette.Swatch(bgColor, 1).bodyTextColor.toLong() or 0xff000000L).toInt()
    }

    fun renderInitials(
        first: String,
        last: String,
        width: Int,
        height: Int,
        textSize: Float,
        @ColorRes backgroundColor: Int
    ): Bitmap {
        textPaint.textSize = textSize

        // Create bitmap
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        canvas.apply {
            setBitmap(bitmap)
            // Clear background
            drawColor(ResourcesCompat.getColor(context.resources, backgroundColor, null))

            // isBlank is tested first, so [0] is only read from strings with at least one
            // character; a name such as "Émile" fails the ASCII test and gets the placeholder.
            if (first.isBlank() || last.isBlank() ||
                !first[0].isLatinCharacter() ||
                !last[0].isLatinCharacter()) {

                // Draw the placeholder icon centered
                val drawable = ContextCompat.getDrawable(context, R.drawable.avatar_placeholder)
                // If the drawable cannot be loaded, the bitmap keeps only the background fill.
                drawable?.setTint(getContrastingTextColor(backgroundColor))
                drawable?.apply {
                    // Integer halves center the icon: a 100-pixel-wide bitmap with a 24-pixel icon
                    // gives left 38 and right 62.
                    val left = width / 2 - intrinsicWidth / 2
                    val top = height / 2 - intrinsicHeight / 2
                    val right = width / 2 + intrinsicWidth / 2
                    val bottom = height / 2 + intrinsicHeight / 2
                    setBounds(left, top, right, bottom)
                }
                drawable?.draw(canvas)
            } else {
                // Set text color derived from the background color
                textPaint.color = getContrastingTextColor(backgroundColor)

                val firstChar = first[0]
                val lastChar = last[0]

                if (!firstChar.isLatinCharacter() || !lastChar.isLatinCharacter()) {
                    return@apply
                }

                // Uppercase and copy to buffer (no allocations)
                letterBuffer[0] = firstChar.uppercaseChar()
                letterBuffer[1] = lastChar.uppercaseChar()

                textPaint.getTextBounds(letterBuffer, 0, 2, textBounds)
                // Center alignment puts x at the horizontal midpoint, and the baseline is lowered
                // by half the measured glyph height; for example, height 100 and bounds spanning
                // 30 pixels give baseline 65.
                drawText(
                    letterBuffer,
                    0,
                    2,
                    (0 + (width / 2)) * 1f,
                    (0 + (height / 2) + (textBounds.bottom - textBounds.top) / 2) * 1f,
                    textPaint
                )
            }
        }
        return bitmap
    }

    /**
     * Whether the character is an ASCII letter or digit.
     */
    private fun Char.isLatinCharacter(): Boolean {
        return this in 'A'..'Z' || this in 'a'..'z' || this in '0'..'9'
    }
}
