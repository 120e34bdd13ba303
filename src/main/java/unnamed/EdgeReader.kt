/*
 * A function object that reads one loan_tasks edge by forwarding the reader to Edge.invoke.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object EdgeReader : (ResponseReader) -> ActivityFeedLoanTaskHomeScreenQuery.Edge {
  override fun invoke(reader: ResponseReader): ActivityFeedLoanTaskHomeScreenQuery.Edge =
      ActivityFeedLoanTaskHomeScreenQuery.Edge.invoke(reader)
}
