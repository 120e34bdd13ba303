/*
 * Holds a chat channel's fields; both dates default to construction time, and Participants aliases
 * a user list.
 */
package app.channels

import java.util.Date

data class Channel(
    val channelId: Int = 0,
    val guid: String = "",
    val displayName: String = "",
    val unread: Boolean = false,
    val previewText: String = "",
    val updatedAt: Date = Date(),
    val lastFailedMessage: Date = Date()
)

typealias Participants = List<User>
