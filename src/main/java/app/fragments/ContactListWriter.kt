/*
 * Writes every DateColumn of the list as an object through its marshaller, in list order; a null
 * list writes no items.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseWriter

internal object ContactListWriter : Function2<List<DateColumn>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(value: List<DateColumn>?, listItemWriter: ResponseWriter.ListItemWriter) {
    value?.forEach { it -> listItemWriter.writeObject(it.marshaller()) }
  }
}
