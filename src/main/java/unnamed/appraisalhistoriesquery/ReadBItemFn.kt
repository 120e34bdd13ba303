/*
 * Function object that turns a response reader into AppraisalHistories by delegating to
 * AppraisalHistories.map.
 */
package unnamed.appraisalhistoriesquery

import com.apollographql.apollo.api.internal.ResponseReader
import unnamed.AppraisalHistoriesQuery.AppraisalHistories

internal object ReadBItemFn : Function1<ResponseReader, AppraisalHistories> {
    override operator fun invoke(reader: ResponseReader) = AppraisalHistories.map(reader)
}
