/*
 * Exposes Borrower_pair's invoke parser as a function value taking a ResponseReader.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

object CResponseReader : Function1<ResponseReader, FullLoanFragment.Borrower_pair>  {
    override fun invoke(reader: ResponseReader): FullLoanFragment.Borrower_pair
     = FullLoanFragment.Borrower_pair.invoke(reader)
}
