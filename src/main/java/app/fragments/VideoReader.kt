/*
 * Passes a response reader to the OB loan fragment's own invoke, so the reading can be passed
 * around as a function.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object VideoReader : (ResponseReader) -> OBLoanFragment {
  override operator fun invoke(reader: ResponseReader) = OBLoanFragment.invoke(reader)
}
