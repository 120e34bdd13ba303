/*
 * Reads a LoanQuery.ContactM4 from a ResponseReader by delegating to LoanQuery.ContactM4.map.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object ObjectFromReaderH : (ResponseReader) -> LoanQuery.ContactM4 {
    override fun invoke(reader: ResponseReader): LoanQuery.ContactM4 = LoanQuery.ContactM4.map(reader)
}
