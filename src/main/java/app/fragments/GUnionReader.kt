package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Per-item reader for lists: hands the item reader to GResponseReader through c.
 */
object GUnionReader : Function1<ResponseReader.ListItemReader, FullLoanFragment.LoanDocFolder>  {
    override fun invoke(reader: ResponseReader.ListItemReader): FullLoanFragment.LoanDocFolder
     = reader.readObject(GResponseReader)
}
