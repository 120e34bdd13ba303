package unnamed

import com.apollographql.apollo.api.internal.ResponseReader
import unnamed.ActivityFeedPagedResolvedLoanTasksQuery.Loan_task

/**
 * Function object that parses a nested Loan_task through its generated map function.
 */
internal object SummaryReader : (ResponseReader) -> Loan_task {
    override fun invoke(reader: ResponseReader): Loan_task = Loan_task.invoke(reader)
}
