/*
 * A function object that maps a response reader to a PaginatedLoanSnapshotFragment through the
 * fragment's map function.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader
import app.fragments.PaginatedLoanSnapshotFragment

object ParseUserFunction : Function1<ResponseReader, PaginatedLoanSnapshotFragment> {
    override fun invoke(reader: ResponseReader) = PaginatedLoanSnapshotFragment.map(reader)
}
