/*
 * A stateless singleton that turns a reader positioned on one contacts node into a Node, reusable
 * wherever a parser function is expected.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts the generated Node parser into a function value for list-item reading.
 */
internal object GetHermesContactsQueryItemFromReader : (ResponseReader) -> GetHermesContactsQuery.Node {
    override fun invoke(reader: ResponseReader): GetHermesContactsQuery.Node = GetHermesContactsQuery.Node.invoke(reader)
}
