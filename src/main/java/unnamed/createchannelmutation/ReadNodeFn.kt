/*
 * Reads one Node object from a response reader by delegating to Node.create.
 */
package unnamed.createchannelmutation

import com.apollographql.apollo.api.internal.ResponseReader
import unnamed.CreateChannelMutation.Node

internal object ReadNodeFn : Function1<ResponseReader, Node> {
    override operator fun invoke(reader: ResponseReader) = Node.create(reader)
}
