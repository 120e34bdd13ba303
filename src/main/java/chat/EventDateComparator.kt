/*
 * Orders chat messages by date, oldest first.
 */
package chat

import app.channels.ChatMessage

class EventDateComparator : Comparator<ChatMessage> {
    override fun compare(e1: ChatMessage, e2: ChatMessage): Int {
        return e1.date.time.compareTo(e2.date.time)
    }
}
