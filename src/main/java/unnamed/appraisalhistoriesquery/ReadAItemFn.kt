/*
 * Function object that builds an Appraisal from a response reader by delegating to Appraisal.map.
 */
package unnamed.appraisalhistoriesquery

import com.apollographql.apollo.api.internal.ResponseReader
import unnamed.AppraisalHistoriesQuery.Appraisal

internal object ReadAItemFn : Function1<ResponseReader, Appraisal> {
    override operator fun invoke(reader: ResponseReader) = Appraisal.map(reader)
}
