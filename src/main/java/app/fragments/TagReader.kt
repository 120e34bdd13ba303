/*
 * Maps the partner loan task count from a response reader and wraps that mapping as a function
 * object for nested reads.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object TagReader : (ResponseReader) -> PaginatedLoanSnapshotFragment.PartnerLoanTaskCount {
  override operator fun invoke(reader: ResponseReader) =
      PaginatedLoanSnapshotFragment.PartnerLoanTaskCount.map(reader)
}
