/*
 * Reads one Channel object from a response reader by delegating to Channel.create.
 */
package unnamed.createchannelmutation

import com.apollographql.apollo.api.internal.ResponseReader
import unnamed.CreateChannelMutation.Channel

internal object ReadAItemFn : Function1<ResponseReader, Channel> {
    override operator fun invoke(reader: ResponseReader) = Channel.create(reader)
}
