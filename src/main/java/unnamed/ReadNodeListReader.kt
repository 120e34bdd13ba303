package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

// Reads one node entry of a list, each entry being an object.
internal object ReadNodeListReader : (ResponseReader.ListItemReader) -> PageQuery.Node {
    /**
     * Each entry must be an object; its fields are mapped by PageQuery.Node.map.
     */
    override fun invoke(reader: ResponseReader.ListItemReader): PageQuery.Node {
        return reader.readObject { nodeReader ->
            PageQuery.Node.map(nodeReader)
        }
    }
}
