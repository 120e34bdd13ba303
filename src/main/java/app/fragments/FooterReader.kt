/*
 * Wraps the read of a disclosures package as a function object, so a reader callback can delegate
 * to it.
 */
package app.fragments

import app.fragments.LoanDetailsDisclosuresFragment as LoanApp
import com.apollographql.apollo.api.internal.ResponseReader

internal object FooterReader : (ResponseReader) -> LoanApp.DisclosuresPackage {
  override operator fun invoke(reader: ResponseReader) = LoanApp.DisclosuresPackage.read(reader)
}
