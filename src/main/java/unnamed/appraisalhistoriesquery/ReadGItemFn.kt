/*
 * Reads one Node object from a response reader by delegating to Node.map.
 */
package unnamed.appraisalhistoriesquery

import com.apollographql.apollo.api.internal.ResponseReader
import unnamed.AppraisalHistoriesQuery.Node

internal object ReadGItemFn : Function1<ResponseReader, Node> {
    override operator fun invoke(reader: ResponseReader) = Node.map(reader)
}
