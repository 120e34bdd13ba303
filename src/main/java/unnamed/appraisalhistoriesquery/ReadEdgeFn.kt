/*
 * Reads one Edge object from a response reader by delegating to Edge.map.
 */
package unnamed.appraisalhistoriesquery

import com.apollographql.apollo.api.internal.ResponseReader
import unnamed.AppraisalHistoriesQuery.Edge

internal object ReadEdgeFn : Function1<ResponseReader, Edge> {
    override operator fun invoke(reader: ResponseReader) = Edge.map(reader)
}
