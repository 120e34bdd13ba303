package app.loan

import java.util.Date

/**
 * A generated letter of a loan (pre-approval, prequal, ...), listed on the loan's sheet and details;
 * opened by its letter and artifact ids.
 */
data class DynamicLetter(
    val type: String,
    val name: String,
    val date: Date?,
    val dateTo: Date?,
    val description: String,
    val status: String,
    val letterId: String,
    val artifactId: String
) {
    /** When the letter last changed. */
    val timestamp: Date? get() = dateTo ?: date

    /** Letters are listed by when they were made. */
    val sortKey: Date? get() = date
}
