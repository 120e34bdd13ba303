/*
 * Feeds each LenderMessageTableRow in the list to the list-item writer as an object via its
 * marshaller, in list order; null input writes nothing.
 */
package app.fragments

import app.fragments.AusFindingMessageType.LenderMessageTableRow
import com.apollographql.apollo.api.internal.ResponseWriter

internal object PhoneListWriter : Function2<List<LenderMessageTableRow>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(value: List<LenderMessageTableRow>?, listItemWriter: ResponseWriter.ListItemWriter) {
    value?.forEach { it -> listItemWriter.writeObject(it.marshaller()) }
  }
}
