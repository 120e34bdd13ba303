/*
 * Forwards the nested reader to Node.map, so readObject and GetRecentContactsQueryItemListReader
 * can build Node values through one shared stateless instance.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Lets readObject build a Node from its nested reader.
 */
internal object GetRecentContactsQueryItemReader : Function1<ResponseReader, GetRecentContactsQuery.Node> {
  override fun invoke(reader: ResponseReader): GetRecentContactsQuery.Node = GetRecentContactsQuery.Node.map(reader)
}
