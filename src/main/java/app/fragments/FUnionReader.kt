package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Per-item reader for lists: hands the item reader to FResponseReader through c.
 */
object FUnionReader : Function1<ResponseReader.ListItemReader, FullLoanFragment.LoanDetail>  {
    override fun invoke(reader: ResponseReader.ListItemReader): FullLoanFragment.LoanDetail
     = reader.readObject(FResponseReader)
}
