/*
 * Wraps PageInfo parsing as a function value, handing each reader to PageInfo's generated invoke.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader
import unnamed.ActivityFeedPagedResolvedLoanTasksQuery.PageInfo

internal object DetailReader : (ResponseReader) -> PageInfo {
    override fun invoke(reader: ResponseReader): PageInfo = PageInfo.invoke(reader)
}
