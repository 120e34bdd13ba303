/*
 * Wraps AllowableCustomFormRequestsFragment.invoke as a function object that builds that fragment
 * from a ResponseReader.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object ItemReader : Function1<ResponseReader, AllowableCustomFormRequestsFragment> {
  override operator fun invoke(reader: ResponseReader): AllowableCustomFormRequestsFragment =
      AllowableCustomFormRequestsFragment.invoke(reader)
}
