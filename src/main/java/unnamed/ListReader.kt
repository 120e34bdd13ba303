package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

// Reads one edge of the contacts list
internal object ListReader : (ResponseReader.ListItemReader) -> LoanApp.Edge {
    /**
     * Each list item is read as an object and handed to Edge.map.
     */
    override operator fun invoke(reader: ResponseReader.ListItemReader): LoanApp.Edge {
        return reader.readObject {
            LoanApp.Edge.invoke(it)
        }
    }
}
