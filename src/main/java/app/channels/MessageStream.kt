package app.channels

import com.ralmetia.chat.models.ReceivedMessage
import com.ralmetia.chat.models.SentMessage
import com.ralmetia.chat.models.TypingIndicator
import io.reactivex.i_2

interface MessageStream {
    /**
     * Both streams are typed with i_2 from io.reactivex; the accepts methods return a Boolean for
     * a single indicator or sent message.
     */
    @kh.a_2
    fun getTypingIndicators() : i_2<TypingIndicator>

    @kh.a_2
    fun getReceivedMessages() : i_2<ReceivedMessage>

    @kh.b_2
    fun acceptsTypingIndicator(indicator: TypingIndicator) : Boolean

    @kh.b_2
    fun acceptsSentMessage(message: SentMessage) : Boolean
}
