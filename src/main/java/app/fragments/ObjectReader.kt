/*
 * Wraps LoanAppUserFragment.map as a function object that builds the fragment from a
 * ResponseReader.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object ObjectReader : Function1<ResponseReader, LoanAppUserFragment> {
  override operator fun invoke(reader: ResponseReader): LoanAppUserFragment = LoanAppUserFragment.map(reader)
}
