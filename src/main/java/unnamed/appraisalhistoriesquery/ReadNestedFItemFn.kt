/*
 * Reads one Edge element of a response list: the list item reader opens the object, and ReadEdgeFn
 * builds it.
 */
package unnamed.appraisalhistoriesquery

import com.apollographql.apollo.api.internal.ResponseReader
import unnamed.AppraisalHistoriesQuery.Edge

internal object ReadNestedFItemFn : Function1<ResponseReader.ListItemReader, Edge> {
    override operator fun invoke(reader: ResponseReader.ListItemReader):
            Edge = reader.readObject<Edge>(ReadEdgeFn)
}
