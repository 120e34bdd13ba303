/*
 * Renders avatar bitmaps that show a contact's initials over a background color. drawLetterTile
 * fills a new bitmap with the color from pickColor. It then draws two uppercase initials at half
 * the font size, or one at full size, centered in the bitmap. The paint, canvas, bounds and char
 * buffers are fields shared by every call, and each draw overwrites them.
 */
package app.contacts4

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import app.loans.UiHelper
import com.ralmetia.loans.client.s__27013.R

class LetterTileDrawable(private val context: Context, private val themeOnly: Boolean = false) {
    private val textPaint = TextPaint()
    private val textBounds = Rect()
    private val canvas = Canvas()
    private val singleChar = CharArray(1)
    private val pairChars = CharArray(2)
    private val fontSize: Int = context.resources.getDimensionPixelSize(R.dimen.tile_letter_font_size)

    init {
        textPaint.typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
        // -1 is the ARGB int 0xFFFFFFFF, which is opaque white.
        textPaint.color = -1
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.isAntiAlias = true
    }

    private fun pickColor(key: String): Int {
        if (themeOnly) {
            return UiHelper.getColorFromContext(context, R.color.theme_color)
        }

        // The key's hash picks one of COLOR_COUNT slots, so a given key always gets the same tile
        // color. For example, a hash of 13 gives index 5. If the index is missing from the array,
        // getColor falls back to black.
        val color = Math.abs(key.hashCode()) % COLOR_COUNT
        val array = context.resources.obtainTypedArray(R.array.letter_tile_colors)

        return try {
            array.getColor(color, Color.BLACK)
        } finally {
            // Typed arrays must be recycled after use, and the finally block runs even if getColor
            // throws.
            array.recycle()
        }
    }

    fun drawLetterTile(displayName: String, key: String, width: Int, height: Int): Bitmap {
        val result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // displayName must be non-empty, because indexing [0] throws on an empty string.
        var firstLetter = displayName[0]
        var lastLetter: Char? = null

        canvas.setBitmap(result)
        canvas.drawColor(pickColor(key))

        // Initials come from the first character and the first character of the second
        // space-separated word, so "ada lovelace" gives "AL". With a double space the second word
        // is empty, firstOrNull returns null, and only one letter is drawn.
        if (displayName.contains(" ") && displayName.split(" ").size > 1) {
            firstLetter = displayName[0]
            lastLetter = displayName.split(" ")[1].firstOrNull()
        }

        if (isValidChar(firstLetter) && isValidChar(lastLetter)) {
            pairChars[0] = firstLetter.uppercaseChar()
            pairChars[1] = lastLetter!!.uppercaseChar()

            // Two letters are drawn at half the font size so that they fit the width a single
            // letter uses.
            textPaint.textSize = fontSize.toFloat() / 2

            textPaint.getTextBounds(pairChars, 0, 2, textBounds)
            // The baseline is the vertical center plus half the text height, using integer
            // division. For example, height 100 and bounds height 40 give y = 50 + 20 = 70, which
            // centers the glyphs.
            canvas.drawText(pairChars, 0, 2, (width / 2).toFloat(), (height / 2 + (textBounds.bottom - textBounds.top) / 2).toFloat(), textPaint)
        } else if (isValidChar(firstLetter)) {
            singleChar[0] = firstLetter.uppercaseChar()
            textPaint.textSize = fontSize.toFloat()

            textPaint.getTextBounds(singleChar, 0, 1, textBounds)
            canvas.drawText(singleChar, 0, 1, (width / 2).toFloat(), (height / 2 + (textBounds.bottom - textBounds.top) / 2).toFloat(), textPaint)
        }

        return result
    }

    companion object {
        private const val COLOR_COUNT = 8

        private fun isValidChar(c: Char?): Boolean {
            // Only ASCII letters and digits count. A name starting with any other character gets a
            // plain colored tile with no text.
            return c != null && (c in 'A'..'Z' || c in 'a'..'z' || c in '0'..'9')
        }
    }
}
