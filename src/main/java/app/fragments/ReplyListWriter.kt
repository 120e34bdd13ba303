/*
 * Serializes a nullable list of AusFindingsType.Observation values, making one writeObject call
 * per element with that element's marshaller.
 */
package app.fragments

import fragments.AusFindingsType
import com.apollographql.apollo.api.internal.ResponseWriter

internal object ReplyListWriter : (List<AusFindingsType.Observation>?, ResponseWriter.ListItemWriter) -> Unit {
  public override fun invoke(
    `value`: List<AusFindingsType.Observation>?,
    listItemWriter: ResponseWriter.ListItemWriter,
  ) {
    // When the list is null the loop is skipped and nothing is written.
    `value`?.forEach { it ->
      listItemWriter.writeObject(it.marshaller())
    }
  }
}
