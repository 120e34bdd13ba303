// Stand-in for Android-Iconics' Iconics text builder (com.mikepenz:iconics-core, not served by the project's
// repositories): registered fonts (the app's app.icons.IconFont) and the builder that turns "{prefix_name}"
// tokens into their glyphs.
package com.mikepenz.iconics

import android.text.SpannableStringBuilder
import android.text.Spanned
import app.icons.IconFont

object Iconics {
    private val fonts = LinkedHashMap<String, IconFont>()

    fun registerFont(font: IconFont): Boolean {
        fonts[font.mappingPrefix] = font
        return true
    }

    fun findFont(prefix: String): IconFont? = fonts[prefix]

    class Builder {
        private var text: String = ""

        fun on(on: String): Builder = apply { text = on }

        /** Replaces each {prefix_name} token of a registered font with its glyph; other text stays as it is. */
        fun build(): Spanned {
            val out = SpannableStringBuilder()
            var i = 0
            while (i < text.length) {
                val close = if (text[i] == '{') text.indexOf('}', i) else -1
                val key = if (close > i) text.substring(i + 1, close) else null
                val font = key?.let { k -> fonts.entries.firstOrNull { k.startsWith(it.key) }?.value }
                val glyph = font?.let { f -> runCatching { f.getIcon(key.replace('-', '_'))?.char }.getOrNull() }
                if (glyph != null) {
                    // Only the glyph's character is appended, with no span for the font's
                    // typeface, whereas Iconics applies the icon font so the character draws as
                    // the icon.
                    out.append(glyph)
                    i = close + 1
                } else {
                    out.append(text[i])
                    i++
                }
            }
            return out
        }
    }
}
