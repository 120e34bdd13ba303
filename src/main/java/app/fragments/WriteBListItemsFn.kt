/*
 * Writes each LoanFragment.Action2 as an object using its own marshaller; a null list writes
 * nothing, and invoke just forwards to writeList.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseWriter

object WriteBListItemsFn : Function2<List<LoanFragment.Action2>?, ResponseWriter.ListItemWriter, Unit> {
  fun writeList(list: List<LoanFragment.Action2>?, listItemWriter: ResponseWriter.ListItemWriter) {
    list?.forEach {
      listItemWriter.writeObject(it.marshaller())
    }
  }

  override fun invoke(list: List<LoanFragment.Action2>?, listItemWriter: ResponseWriter.ListItemWriter) {
    writeList(list, listItemWriter)
  }
}
