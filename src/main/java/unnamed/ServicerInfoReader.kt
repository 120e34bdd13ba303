/*
 * Maps a response reader to a Loan_tasks object by passing the reader straight to its constructor.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object ServicerInfoReader : (ResponseReader) -> ActivityFeedLoanTaskHomeScreenQuery.Loan_tasks {
    override fun invoke(reader : ResponseReader) : ActivityFeedLoanTaskHomeScreenQuery.Loan_tasks = ActivityFeedLoanTaskHomeScreenQuery.Loan_tasks(reader)
}
