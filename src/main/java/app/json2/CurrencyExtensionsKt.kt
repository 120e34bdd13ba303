/*
 * Turns nullable doubles into plain values and formats amounts as US-dollar currency text.
 */
package app.json2

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

fun Double?.toDoubleOrZero() = this ?: 0.0

fun Double.formatCurrency(roundToDollar: Boolean = false) =
    NumberFormat.getCurrencyInstance().apply {
        currency = Currency.getInstance(Locale.US)
        // Rounds to whole dollars, half-even by default.
        if (roundToDollar) maximumFractionDigits = 0
        // leave minimumFractionDigits at default value
    }.format(this)
