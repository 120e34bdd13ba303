package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts Contacts.map to a function object for reader calls.
 */
internal object ExternalContactQueryResultReader : (ResponseReader) -> ExternalContactQuery.Contacts {
    override operator fun invoke(reader: ResponseReader): ExternalContactQuery.Contacts {
        return ExternalContactQuery.Contacts.map(reader)
    }
}
