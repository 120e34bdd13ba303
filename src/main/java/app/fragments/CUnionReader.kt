package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Per-item reader for lists: hands the item reader to CResponseReader through c.
 */
object CUnionReader : Function1<ResponseReader.ListItemReader, FullLoanFragment.BorrowerPair>  {
    override fun invoke(reader: ResponseReader.ListItemReader): FullLoanFragment.BorrowerPair
     = reader.readObject(CResponseReader)
}
