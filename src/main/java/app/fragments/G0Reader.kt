/*
 * Function object that builds a LoanFragment.DisclosurePackageHistory from a reader by delegating
 * to its invoke.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

object G0Reader : Function1<ResponseReader, LoanFragment.DisclosurePackageHistory> {
  override fun invoke(reader: ResponseReader): LoanFragment.DisclosurePackageHistory =
      LoanFragment.DisclosurePackageHistory.invoke(reader)
}
