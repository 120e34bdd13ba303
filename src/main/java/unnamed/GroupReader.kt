package unnamed

import com.apollographql.apollo.api.internal.ResponseReader
import unnamed.ActivityFeedPagedResolvedLoanTasksQuery.ResolvedLoanTasks

/**
 * Function object that parses a nested ResolvedLoanTasks object through its generated map
 * function.
 */
internal object GroupReader : (ResponseReader) -> ResolvedLoanTasks {
    override fun invoke(reader: ResponseReader): ResolvedLoanTasks = ResolvedLoanTasks.map(reader)
}
