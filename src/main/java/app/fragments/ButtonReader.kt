/*
 * Wraps the disclosures fragment's Assignee read function as a function object, so it can be
 * passed where a reader callback is expected.
 */
package app.fragments

import app.fragments.LoanDetailsDisclosuresFragment as LoanApp
import com.apollographql.apollo.api.internal.ResponseReader

internal object ButtonReader : (ResponseReader) -> LoanApp.Assignee {
  override operator fun invoke(reader: ResponseReader) = LoanApp.Assignee.read(reader)
}
