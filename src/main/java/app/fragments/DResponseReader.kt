package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Singleton adapter so the fragment's reader can be passed wherever a plain function from ResponseReader is
 * expected.
 */
object DResponseReader : Function1<ResponseReader, AllowableCustomFormRequestsFragment>  {
    override fun invoke(reader: ResponseReader): AllowableCustomFormRequestsFragment
     = AllowableCustomFormRequestsFragment.invoke(reader)
}
