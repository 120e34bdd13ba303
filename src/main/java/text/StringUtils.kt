/*
 * Static helpers, marked @JvmStatic for Java callers, that treat null like empty text.
 */
package text

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * Null-safe string checks shared by the screens, and HTML text for TextViews.
 */
object StringUtils {

    /** True for null or "". */
    @JvmStatic
    fun isEmpty(value: CharSequence?): Boolean = value.isNullOrEmpty()

    /** True for null, "" or only whitespace. */
    @JvmStatic
    fun isBlank(value: CharSequence?): Boolean = value.isNullOrBlank()

    /**
     * null parses as "", giving an empty Spanned. Legacy mode separates block elements with blank
     * lines.
     */
    @JvmStatic
    fun parseHtml(html: String?): Spanned = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

    /** The text with its first letter in upper case (in the locale); null gives "". */
    @JvmStatic
    fun capitalize(value: String?, locale: java.util.Locale): String =
        value.orEmpty().replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() }

    /** A credit report type ("soft", "HARD") as shown: "Soft", "Hard". */
    @JvmStatic
    fun formatForDisplay(reportType: String?): String =
        capitalize(reportType.orEmpty().lowercase(java.util.Locale.getDefault()), java.util.Locale.getDefault())

    /**
     * Gives the same result as formatForDisplay: "HARD" is lowercased to "hard", then capitalized
     * to "Hard".
     */
    @JvmStatic
    fun formatReportType(reportType: String?): String = formatForDisplay(reportType)

    /**
     * Another name for formatForDisplay.
     */
    @JvmStatic
    fun toDisplayType(reportType: String?): String = formatForDisplay(reportType)
}
