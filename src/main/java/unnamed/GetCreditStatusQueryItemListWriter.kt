/*
 * Serializes a nullable list of credit-status items: as a two-argument function, it passes each
 * item's marshaller to the list item writer, in list order.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter

// Writes every Item of the list through its marshaller.
internal object GetCreditStatusQueryItemListWriter : (List<GetCreditStatusQuery.Item>?, ResponseWriter.ListItemWriter) -> Unit {

  override fun invoke(list: List<GetCreditStatusQuery.Item>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes no elements; an empty list also writes none.
    list?.forEach { item ->
      listItemWriter.writeObject(item.marshaller())
    }
  }
}
