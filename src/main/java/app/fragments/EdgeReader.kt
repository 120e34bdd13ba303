/*
 * Wraps BorrowerPairFragment.parse as a function object that builds the fragment from a
 * ResponseReader.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object EdgeReader : Function1<ResponseReader, BorrowerPairFragment> {
  override operator fun invoke(reader: ResponseReader): BorrowerPairFragment = BorrowerPairFragment.parse(reader)
}
