package unnamed

import com.apollographql.apollo.api.internal.ResponseReader
import unnamed.ActivityFeedPagedResolvedLoanTasksQuery.Servicer_profile

/**
 * Function object that reads a nested Servicer_profile, passed where Apollo expects an
 * object-reading lambda.
 */
internal object ResultReader : (ResponseReader) -> Servicer_profile {
    override fun invoke(reader: ResponseReader): Servicer_profile = Servicer_profile.invoke(reader)
}
