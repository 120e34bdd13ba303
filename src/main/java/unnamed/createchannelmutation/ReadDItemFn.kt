/*
 * Reads the CreateChannel result object from a response reader by delegating to
 * CreateChannel.create.
 */
package unnamed.createchannelmutation

import com.apollographql.apollo.api.internal.ResponseReader
import unnamed.CreateChannelMutation.CreateChannel

internal object ReadDItemFn : Function1<ResponseReader, CreateChannel> {
    override operator fun invoke(reader: ResponseReader) = CreateChannel.create(reader)
}
