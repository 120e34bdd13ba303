/*
 * Turns a UserLoanApp list back into response output by passing each element's own marshaller to
 * the list item writer, with one call per element in list order.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * A null list writes no items; null elements are still written as null objects so positions are
 * kept.
 */
internal object GetRecentContactsQueryListWriter : Function2<List<GetRecentContactsQuery.UserLoanApp?>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(list: List<GetRecentContactsQuery.UserLoanApp?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    list?.forEach { value -> listItemWriter.writeObject(value?.marshaller()) }
  }
}
