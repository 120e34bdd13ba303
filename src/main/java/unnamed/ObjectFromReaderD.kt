/*
 * Reads a LoanQuery.Owner from a ResponseReader by delegating to LoanQuery.Owner.map.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object ObjectFromReaderD : (ResponseReader) -> LoanQuery.Owner {
    override fun invoke(reader: ResponseReader): LoanQuery.Owner = LoanQuery.Owner.map(reader)
}
