package app.channels

import com.ralmetia.chat.models.ReceivedMessage
import com.ralmetia.chat.models.SentMessage
import com.ralmetia.chat.models.TypingIndicator
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send
import io.reactivex.Flowable

interface MessageStream {
    /**
     * Both streams are typed with Flowable from io.reactivex; the accepts methods return a Boolean for
     * a single indicator or sent message.
     */
    @Receive
    fun getTypingIndicators() : Flowable<TypingIndicator>

    @Receive
    fun getReceivedMessages() : Flowable<ReceivedMessage>

    @Send
    fun acceptsTypingIndicator(indicator: TypingIndicator) : Boolean

    @Send
    fun acceptsSentMessage(message: SentMessage) : Boolean
}
