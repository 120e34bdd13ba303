/*
 * Reads one list element as an object and builds a Loan_detail via FResponseReader.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

object FUnionReader : Function1<ResponseReader.ListItemReader, FullLoanFragment.Loan_detail>  {
    override fun invoke(reader: ResponseReader.ListItemReader): FullLoanFragment.Loan_detail
     = reader.readObject(FResponseReader)
}
