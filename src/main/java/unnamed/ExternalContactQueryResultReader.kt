/*
 * A stateless function object that reads a LoanApp.Contacts object by calling its invoke factory
 * with the reader.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts Contacts.map to a function object for reader calls.
 */
internal object ExternalContactQueryResultReader : (ResponseReader) -> LoanApp.Contacts {
    override operator fun invoke(reader: ResponseReader): LoanApp.Contacts {
        return LoanApp.Contacts.invoke(reader)
    }
}
