/*
 * Reads one Node element of a response list: the item reader opens the object, and ReadNodeFn
 * builds it.
 */
package unnamed.createchannelmutation

import com.apollographql.apollo.api.internal.ResponseReader
import unnamed.CreateChannelMutation.Node

internal object ReadNestedGItemFn : Function1<ResponseReader.ListItemReader, Node> {
    override operator fun invoke(reader: ResponseReader.ListItemReader):
            Node = reader.readObject<Node>(ReadNodeFn)
}
