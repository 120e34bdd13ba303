package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

// Reads one edge of the contacts list
internal object ListReader : (ResponseReader.ListItemReader) -> ExternalContactQuery.Edge {
    /**
     * Each list item is read as an object and handed to Edge.map.
     */
    override operator fun invoke(reader: ResponseReader.ListItemReader): ExternalContactQuery.Edge {
        return reader.readObject {
            ExternalContactQuery.Edge.map(it)
        }
    }
}
