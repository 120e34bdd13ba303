/*
 * Writes each LenderParameter in the list to the list-item writer as an object through the item's
 * own marshaller; a null or empty list writes nothing.
 */
package app.fragments

import app.fragments.AusFindingMessageType.LenderParameter
import com.apollographql.apollo.api.internal.ResponseWriter

internal object ConnectionListWriter : Function2<List<LenderParameter>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(value: List<LenderParameter>?, listItemWriter: ResponseWriter.ListItemWriter) {
    value?.forEach { it -> listItemWriter.writeObject(it.marshaller()) }
  }
}
