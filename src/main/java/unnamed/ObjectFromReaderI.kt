/*
 * Reads a LoanQuery.Detail from a ResponseReader by delegating to LoanQuery.Detail.map.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object ObjectFromReaderI : (ResponseReader) -> LoanQuery.Detail {
    override fun invoke(reader: ResponseReader): LoanQuery.Detail = LoanQuery.Detail.map(reader)
}
