package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Per-item reader for lists: hands the item reader to AResponseReader through c.
 */
object AUnionReader : Function1<ResponseReader.ListItemReader, FullLoanFragment.AllowableCustomFormRequest>  {
    override fun invoke(reader: ResponseReader.ListItemReader): FullLoanFragment.AllowableCustomFormRequest
     = reader.readObject(AResponseReader)
}
