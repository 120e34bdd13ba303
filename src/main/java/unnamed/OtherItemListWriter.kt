package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter

// Writes every OtherItem of the list through its marshaller.
internal object OtherItemListWriter : (List<GetCreditStatusQuery.OtherItem>?, ResponseWriter.ListItemWriter) -> Unit {

  override fun invoke(list: List<GetCreditStatusQuery.OtherItem>?, listItemWriter: ResponseWriter.ListItemWriter) {
    // A null list is skipped without error, so no elements are written for it.
    list?.forEach { item ->
      listItemWriter.writeObject(item.marshaller())
    }
  }
}
