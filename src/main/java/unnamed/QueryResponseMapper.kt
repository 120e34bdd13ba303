package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class QueryResponseMapper : ResponseFieldMapper<ActivityFeedLoanTasksQuery.Data> {
   /**
    * Maps the whole response through ActivityFeedLoanTasksQuery.Data, the top-level parsed type.
    */
   override fun map(responseReader: ResponseReader) = ActivityFeedLoanTasksQuery.Data.map(responseReader)
}
