package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads one list element as an object and builds a Loan_milestone via HResponseReader.
 */
object HUnionReader : Function1<ResponseReader.ListItemReader, FullLoanFragment.Loan_milestone>  {
    override fun invoke(reader: ResponseReader.ListItemReader): FullLoanFragment.Loan_milestone
     = reader.readObject(HResponseReader)
}
