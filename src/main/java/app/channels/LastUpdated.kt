/*
 * Pairs a channel GUID with a date, as an immutable value compared by both fields.
 */
package app.channels

import java.util.Date

data class LastUpdated(val channelGuid: String, val date: Date)
