/*
 * Wraps OBLoanFragment.invoke as a function object that builds the fragment from a ResponseReader.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object EmployerReader : Function1<ResponseReader, OBLoanFragment> {
  override operator fun invoke(reader: ResponseReader): OBLoanFragment = OBLoanFragment.invoke(reader)
}
