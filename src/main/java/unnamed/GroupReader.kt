package unnamed

import com.apollographql.apollo.api.internal.ResponseReader
import unnamed.ActivityFeedPagedResolvedLoanTasksQuery.Resolved_loan_tasks

/**
 * Function object that parses a nested Resolved_loan_tasks object through its generated map
 * function.
 */
internal object GroupReader : (ResponseReader) -> Resolved_loan_tasks {
    override fun invoke(reader: ResponseReader): Resolved_loan_tasks = Resolved_loan_tasks.invoke(reader)
}
