/*
 * Reads the PageInfo object from a response reader by delegating to PageInfo.map.
 */
package unnamed.appraisalhistoriesquery

import com.apollographql.apollo.api.internal.ResponseReader
import unnamed.AppraisalHistoriesQuery.PageInfo

internal object ReadHItemFn : Function1<ResponseReader, PageInfo> {
    override operator fun invoke(reader: ResponseReader) = PageInfo.map(reader)
}
