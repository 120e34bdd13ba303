/*
 * Reads one list element as an object and builds a Borrower_pair via CResponseReader.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

object CUnionReader : Function1<ResponseReader.ListItemReader, FullLoanFragment.Borrower_pair>  {
    override fun invoke(reader: ResponseReader.ListItemReader): FullLoanFragment.Borrower_pair
     = reader.readObject(CResponseReader)
}
