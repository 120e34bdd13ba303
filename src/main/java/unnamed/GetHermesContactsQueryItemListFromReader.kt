/*
 * Forms the per-element step of reading a contacts list: each entry is opened as an object and
 * handed to ItemFromReader to build a Node.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads one list element as an object by delegating to ItemFromReader.
 */
internal object GetHermesContactsQueryItemListFromReader : (ResponseReader.ListItemReader) -> GetHermesContactsQuery.Node {
    override fun invoke(reader: ResponseReader.ListItemReader): GetHermesContactsQuery.Node = reader.readObject(GetHermesContactsQueryItemFromReader)
}
