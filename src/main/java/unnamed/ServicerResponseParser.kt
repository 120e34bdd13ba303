/*
 * Apollo response field mapper that builds the query's root Data object from the response reader,
 * leaving all field reading to Data.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ServicerResponseParser() : ResponseFieldMapper<ActivityFeedLoanTaskHomeScreenQuery.Data> {
    override fun map(responseReader: ResponseReader): ActivityFeedLoanTaskHomeScreenQuery.Data = ActivityFeedLoanTaskHomeScreenQuery.Data(responseReader)
}
