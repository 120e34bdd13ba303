/*
 * Passes a response reader to the borrower pair fragment's parse function, exposing the read as a
 * function object.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object SignatureReader : (ResponseReader) -> BorrowerPairFragment {
  override operator fun invoke(reader: ResponseReader) = BorrowerPairFragment.parse(reader)
}
