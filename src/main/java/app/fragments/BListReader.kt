/*
 * Reads one list element as an object by passing its reader to BReader, producing a
 * LoanFragment.Action2.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

object BListReader : Function1<ResponseReader.ListItemReader, LoanFragment.Action2> {
  override fun invoke(listItemReader: ResponseReader.ListItemReader): LoanFragment.Action2 =
      listItemReader.readObject(BReader)
}
