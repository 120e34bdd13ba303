/*
 * Maps an ObLoan from a response reader and exposes that mapping as a function object for nested
 * reads.
 */
package app.fragments

import com.apollographql.apollo.api.internal.ResponseReader

internal object LinkReaderV1 : (ResponseReader) -> PaginatedLoanSnapshotFragment.ObLoan {
  override operator fun invoke(reader: ResponseReader) = PaginatedLoanSnapshotFragment.ObLoan.map(reader)
}
