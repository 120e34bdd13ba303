/*
 * Function object that builds a LoanFragment.DisclosurePackageHistory2 from a reader by delegating
 * to its invoke.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

object H0Reader : Function1<ResponseReader, LoanFragment.DisclosurePackageHistory2> {
  override fun invoke(reader: ResponseReader): LoanFragment.DisclosurePackageHistory2 =
      LoanFragment.DisclosurePackageHistory2.invoke(reader)
}
