/*
 * Writes each AusFindingsType.Borrower in a nullable list as an object, using the element's
 * marshaller, in list order.
 */
package app.fragments

import fragments.AusFindingsType
import com.apollographql.apollo.api.internal.ResponseWriter

internal object ReplyIdsWriter : (List<AusFindingsType.Borrower>?, ResponseWriter.ListItemWriter) -> Unit {
  public override fun invoke(
    `value`: List<AusFindingsType.Borrower>?,
    listItemWriter: ResponseWriter.ListItemWriter,
  ) {
    // Null input makes no writeObject call.
    `value`?.forEach { it ->
      listItemWriter.writeObject(it.marshaller())
    }
  }
}
