/*
 * Wraps the read of a disclosure assignment as a function object, passing the reader straight to
 * its read function.
 */
package app.fragments

import app.fragments.LoanDetailsDisclosuresFragment as LoanApp
import com.apollographql.apollo.api.internal.ResponseReader

internal object HeaderReader : (ResponseReader) -> LoanApp.AsDisclosureAssignment {
  override operator fun invoke(reader: ResponseReader) = LoanApp.AsDisclosureAssignment.read(reader)
}
