/*
 * Reads a LoanQuery.DetailM4 from a ResponseReader by delegating to LoanQuery.DetailM4.map.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object ObjectFromReaderF : (ResponseReader) -> LoanQuery.DetailM4 {
    override fun invoke(reader: ResponseReader): LoanQuery.DetailM4 = LoanQuery.DetailM4.map(reader)
}
