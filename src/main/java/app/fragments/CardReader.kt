/*
 * Wraps the mapping of appraisal histories from a response reader as a function object, for use as
 * a nested object reader.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object CardReader : (ResponseReader) -> PaginatedLoanSnapshotFragment.AppraisalHistories {
  override operator fun invoke(reader: ResponseReader) =
      PaginatedLoanSnapshotFragment.AppraisalHistories.map(reader)
}
