/*
 * Apollo calls this mapper to parse the whole query response, and it hands the reader to Data.map.
 */
package unnamed.appraisalhistoriesquery

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import unnamed.AppraisalHistoriesQuery.Data

public class ResponseParser : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader) = Data.map(responseReader)
}
