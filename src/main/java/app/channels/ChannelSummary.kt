package app.channels

data class ChannelSummary(val channel: Channel, val users: Participants) {

    // Returns a copy whose preview text and dates are taken from the given message, if any
    fun withMessage(message: ChatMessage? = null, unread: Boolean = false): ChannelSummary {
        // Unread is always taken from the argument, so calling with no arguments marks the channel
        // read.
        return ChannelSummary(
            Channel(
                channelId = channel.channelId,
                guid = channel.guid,
                displayName = channel.displayName,
                unread = unread,
                previewText = message?.displayText ?: channel.previewText,
                updatedAt = message?.date ?: channel.updatedAt,
                lastFailedMessage = if (message?.isFailed == true) message.date else channel.lastFailedMessage
            ), users
        )
    }
}
