/*
 * Reads one list item as an object and builds a LoanApp.Edge from it, with the nested
 * EdgeItemReader doing the object-to-Edge step.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object EdgeListReader : Function1<ResponseReader.ListItemReader, LoanApp.Edge> {
  override fun invoke(`object`: ResponseReader.ListItemReader) = `object`.readObject(EdgeItemReader)

  object EdgeItemReader : Function1<ResponseReader, LoanApp.Edge> {
    override fun invoke(`object`: ResponseReader) = LoanApp.Edge.invoke(`object`)
  }
}
