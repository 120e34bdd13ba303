package app.util

import app.json2.formatWholePercent

/** The value as a whole percentage, "42%" (the pending screen's progress). */
fun formatAsPercentageString(value: Float): String = value.formatWholePercent()
