package unnamed

import com.apollographql.apollo.api.internal.ResponseReader
import unnamed.ActivityFeedPagedResolvedLoanTasksQuery.ServicerProfile

/**
 * Function object that reads a nested ServicerProfile, passed where Apollo expects an
 * object-reading lambda.
 */
internal object ResultReader : (ResponseReader) -> ServicerProfile {
    override fun invoke(reader: ResponseReader): ServicerProfile = ServicerProfile.map(reader)
}
