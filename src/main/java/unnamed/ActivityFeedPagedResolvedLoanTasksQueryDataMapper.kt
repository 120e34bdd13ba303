/*
 * Apollo's response mapper for ActivityFeedPagedResolvedLoanTasksQuery, producing its Data from a
 * ResponseReader.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import unnamed.ActivityFeedPagedResolvedLoanTasksQuery.Data

/**
 * Adapts the generated Data.map to Apollo's mapper interface so the query's whole response payload
 * is parsed in one call.
 */
class ActivityFeedPagedResolvedLoanTasksQueryDataMapper : ResponseFieldMapper<Data> {
    /**
     * Keeps no state between calls, so one instance can map any number of responses; all reading
     * happens in Data.invoke.
     */
    override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
}
