package unnamed

import com.apollographql.apollo.api.internal.ResponseReader
import unnamed.ActivityFeedPagedResolvedLoanTasksQuery.LoanTask

/**
 * Function object that parses a nested LoanTask through its generated map function.
 */
internal object SummaryReader : (ResponseReader) -> LoanTask {
    override fun invoke(reader: ResponseReader): LoanTask = LoanTask.map(reader)
}
