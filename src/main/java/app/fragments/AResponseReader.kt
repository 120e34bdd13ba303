package app.fragments

import h6.o_2

/**
 * Reads one nested element; AUnionReader delegates to it per list item.
 */
object AResponseReader : Function1<o_2, FullLoanFragment.AllowableCustomFormRequest>  {
    override fun invoke(reader: o_2): FullLoanFragment.AllowableCustomFormRequest
     = FullLoanFragment.AllowableCustomFormRequest.invoke(reader)
}
