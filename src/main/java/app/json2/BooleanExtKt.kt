package app.json2

/**
 * Pure comparative booleans as 0 / 1
 */
fun Boolean.toInt(): Int = if (this) 1 else 0

/** True only for a non-null true. */
fun Boolean?.isTrue(): Boolean = this == true
