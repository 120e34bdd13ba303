/*
 * Converts dp to pixels, rounds floats to a number of decimals, and formats numbers as US-dollar
 * amounts or percent strings; DimensionUtils repeats some of these as plain functions.
 */
package app.json2

import android.content.res.Resources
import android.util.TypedValue
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.round
import kotlin.math.roundToInt

/**
 * The dp value is scaled by the display density and then rounded: 10f at density 2.625 gives
 * 26.25, so 26.
 */
inline fun Float.dpToPx(resources: Resources) = this.dpToPixels(resources).roundToInt()

inline fun Float.dpToPixels(resources: Resources) = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        resources.displayMetrics
                                                                             )

fun Float.roundToDecimals(decimals: Int): Float
{
    // Builds 10 to the power decimals; zero or negative decimals leave the factor at 1, which
    // rounds to a whole number.
    val factor = (0 until decimals).fold(1f, { factor: Float, _: Int -> factor * 10 })
    // round sends ties to the even integer, so 2.5f with 0 decimals gives 2.
    return round(this * factor) / factor
}

fun Number.formatCurrencyWhole(): String = NumberFormat.getCurrencyInstance().apply {
    currency = Currency.getInstance(Locale.US)
    maximumFractionDigits = 0
}.format(this)

fun Number.formatCurrencyCents(): String = NumberFormat.getCurrencyInstance().apply {
    currency = Currency.getInstance(Locale.US)
    maximumFractionDigits = 2
}.format(this)

/**
 * The value is not multiplied by 100, and the pattern drops a leading zero: 5 gives 5.00%, 0.5
 * gives .50%.
 */
fun Number.formatPercent(): String = DecimalFormat("#.00").format(this) + "%"

fun Number.formatWholePercent(): String = DecimalFormat("#").format(this.toInt()) + "%"

/** The helpers above called in the static form, DimensionUtils.dpToPx(dp, resources) and the like. */
object DimensionUtils {
    fun dpToPx(dp: Float, resources: Resources): Int = dp.dpToPx(resources)
    fun formatCurrency(amount: Double): String = amount.formatCurrency()
    fun formatCurrencyCents(amount: Number): String = amount.formatCurrencyCents()
    fun formatPercent(value: Number): String = value.formatPercent()
}
