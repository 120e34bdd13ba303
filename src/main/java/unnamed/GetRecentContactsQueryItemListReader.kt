/*
 * Parses one element of a Node list: the element is opened as a nested object, and
 * GetRecentContactsQueryItemReader builds the Node from that reader.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads each list element as an object, delegating its fields to ItemReader.
 */
internal object GetRecentContactsQueryItemListReader : Function1<ResponseReader.ListItemReader,
    GetRecentContactsQuery.Node> {
  override fun invoke(reader: ResponseReader.ListItemReader): GetRecentContactsQuery.Node = reader.readObject(GetRecentContactsQueryItemReader)
}
