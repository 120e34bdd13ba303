package unnamed

/**
 * Function form of Edge.invoke, used as the item reader when Loan_tasks parses its edges.
 */
internal object EdgeReader : (h6.o_2) -> ActivityFeedLoanTaskHomeScreenQuery.Edge {
  override fun invoke(reader: h6.o_2): ActivityFeedLoanTaskHomeScreenQuery.Edge =
      ActivityFeedLoanTaskHomeScreenQuery.Edge.invoke(reader)
}
