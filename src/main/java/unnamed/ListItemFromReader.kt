/*
 * Reads one LoanQuery.Entry from a list item by reading it as an object through ObjectFromReaderG.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object ListItemFromReader : (ResponseReader.ListItemReader) -> LoanQuery.Entry {
    override fun invoke(reader: ResponseReader.ListItemReader): LoanQuery.Entry = reader.readObject(ObjectFromReaderG)
}
