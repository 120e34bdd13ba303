/*
 * Checks ChannelSummary.withMessage against a fixed summary that is unread, with an old preview,
 * updatedAt 1000 and lastFailedMessage at 0. The fixture's values differ from each message's, so
 * every change shows.
 */
package app.channels

import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** How a new chat message changes a channel's row in the channel list (ChannelSummary.withMessage). */
class ChannelSummaryRulesTest {

    private val summary = ChannelSummary(
        Channel(channelId = 7, guid = "c1", displayName = "Ann Lee", unread = true, previewText = "old",
            updatedAt = Date(1000), lastFailedMessage = Date(0)),
        listOf(User(guid = "u1", firstName = "Ann", lastName = "Lee"))
    )

    @Test
    fun aFailedMessageMarksTheChannelFailedAndShowsItsPreview() {
        val failed = ChatMessage(channelGuid = "c1", date = Date(5000), text = "Hello there", previewText = "Hello…", isFailed = true)

        val updated = summary.withMessage(failed)

        // The preview comes from the message's previewText, not its full text.
        assertEquals("Hello…", updated.channel.previewText)
        assertEquals(Date(5000), updated.channel.updatedAt)
        assertEquals(Date(5000), updated.channel.lastFailedMessage)
        // Without an unread argument the updated channel is read, even though the fixture was
        // unread.
        assertFalse(updated.channel.unread)
        assertEquals(summary.users, updated.users)
    }

    @Test
    fun aDeliveredMessageKeepsTheLastFailureAndTakesTheUnreadFlagGiven() {
        val updated = summary.withMessage(ChatMessage(channelGuid = "c1", date = Date(6000), text = "Hi"), unread = true)

        assertEquals("Hi", updated.channel.previewText)
        // A delivered message leaves lastFailedMessage at 0, while a failed one moves it to its
        // own date, 5000.
        assertEquals(Date(0), updated.channel.lastFailedMessage)
        assertTrue(updated.channel.unread)
    }
}
