/*
 * Reads one Messages object from a response reader by delegating to Messages.create.
 */
package unnamed.createchannelmutation

import com.apollographql.apollo.api.internal.ResponseReader
import unnamed.CreateChannelMutation.Messages

internal object ReadFItemFn : Function1<ResponseReader, Messages> {
    override operator fun invoke(reader: ResponseReader) = Messages.create(reader)
}
