/*
 * Wraps the nested type's invoke parser so it can be passed as a one-argument function value.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

object AResponseReader : Function1<ResponseReader, FullLoanFragment.Allowable_custom_form_request>  {
    override fun invoke(reader: ResponseReader): FullLoanFragment.Allowable_custom_form_request
     = FullLoanFragment.Allowable_custom_form_request.invoke(reader)
}
