package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reads one nested element; AUnionReader delegates to it per list item.
 */
object AResponseReader : Function1<ResponseReader, FullLoanFragment.AllowableCustomFormRequest>  {
    override fun invoke(reader: ResponseReader): FullLoanFragment.AllowableCustomFormRequest
     = FullLoanFragment.AllowableCustomFormRequest.invoke(reader)
}
