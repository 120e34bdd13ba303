package app.channels

/**
 * A row of the chat database's CrossRef table: joins a channel to one of its members.
 */
data class ChannelMember(
    val channelId: Int = 0,
    val userId: Int = 0
)
