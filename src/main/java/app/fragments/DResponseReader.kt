package app.fragments

import h6.o_2

/**
 * Singleton adapter so the fragment's reader can be passed wherever a plain function from o_2 is
 * expected.
 */
object DResponseReader : Function1<o_2, AllowableCustomFormRequestsFragment>  {
    override fun invoke(reader: o_2): AllowableCustomFormRequestsFragment
     = AllowableCustomFormRequestsFragment.invoke(reader)
}
