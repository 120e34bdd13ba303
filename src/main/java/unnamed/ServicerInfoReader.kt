package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object ServicerInfoReader : (ResponseReader) -> ActivityFeedLoanTaskHomeScreenQuery.LoanTasks {
    /**
     * Builds LoanTasks from a non-null reader; this mapper itself never returns null.
     */
    override fun invoke(reader : ResponseReader) : ActivityFeedLoanTaskHomeScreenQuery.LoanTasks = ActivityFeedLoanTaskHomeScreenQuery.LoanTasks(reader)
}
