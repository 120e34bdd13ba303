package unnamed

import h6.o_2

object ServicerInfoReader : (o_2) -> ActivityFeedLoanTaskHomeScreenQuery.LoanTasks {
    /**
     * Builds LoanTasks from a non-null reader; this mapper itself never returns null.
     */
    override fun invoke(reader : o_2) : ActivityFeedLoanTaskHomeScreenQuery.LoanTasks = ActivityFeedLoanTaskHomeScreenQuery.LoanTasks(reader)
}
