/*
 * Reads a LoanQuery.Address from a ResponseReader by delegating to LoanQuery.Address.map.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object ObjectFromReaderJ : (ResponseReader) -> LoanQuery.Address {
    override fun invoke(reader: ResponseReader): LoanQuery.Address = LoanQuery.Address.map(reader)
}
