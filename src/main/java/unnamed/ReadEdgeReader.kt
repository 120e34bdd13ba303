/*
 * Reader adapter that builds an edge by passing the reader to PageQuery.Edge.map.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object ReadEdgeReader : (ResponseReader) -> PageQuery.Edge {
    override fun invoke(reader: ResponseReader): PageQuery.Edge {
        return PageQuery.Edge.map(reader)
    }
}
