/*
 * Reads the ChatMessageDetails fragment from a response reader by calling its invoke.
 */
package unnamed.createchannelmutation

import com.apollographql.apollo.api.internal.ResponseReader
import app.fragments.ChatMessageDetails

internal object ReadQItemFn : Function1<ResponseReader, ChatMessageDetails> {
    override operator fun invoke(reader: ResponseReader) = ChatMessageDetails.invoke(reader)
}
