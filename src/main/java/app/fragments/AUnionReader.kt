/*
 * Reads one list element as a nested object and hands that object's field reader to
 * AResponseReader.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

object AUnionReader : Function1<ResponseReader.ListItemReader, FullLoanFragment.Allowable_custom_form_request>  {
    override fun invoke(reader: ResponseReader.ListItemReader): FullLoanFragment.Allowable_custom_form_request
     = reader.readObject(AResponseReader)
}
