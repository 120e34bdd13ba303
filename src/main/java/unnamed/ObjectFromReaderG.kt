/*
 * Reads a LoanQuery.Entry from a ResponseReader through LoanQuery.Entry.map; ListItemFromReader
 * uses it.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object ObjectFromReaderG : (ResponseReader) -> LoanQuery.Entry {
    override fun invoke(reader: ResponseReader): LoanQuery.Entry = LoanQuery.Entry.map(reader)
}
