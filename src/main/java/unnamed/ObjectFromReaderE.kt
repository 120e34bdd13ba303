/*
 * Reads a LoanQuery.Contact from a ResponseReader by delegating to LoanQuery.Contact.map.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object ObjectFromReaderE : (ResponseReader) -> LoanQuery.Contact {
    override fun invoke(reader: ResponseReader): LoanQuery.Contact = LoanQuery.Contact.map(reader)
}
