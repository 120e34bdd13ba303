package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter

// Writes every NestedItem of the list through its marshaller.
internal object NestedItemListWriter : (List<GetCreditStatusQuery.NestedItem>?, ResponseWriter.ListItemWriter) -> Unit {

  override fun invoke(list: List<GetCreditStatusQuery.NestedItem>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list writes nothing; each item serializes itself through its own marshaller.
    list?.forEach { item ->
      listItemWriter.writeObject(item.marshaller())
    }
  }
}
