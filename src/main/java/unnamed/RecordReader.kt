package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts AsContact.map to a function object for reader calls.
 */
internal object RecordReader : (ResponseReader) -> ExternalContactQuery.AsContact {
    override operator fun invoke(reader: ResponseReader): ExternalContactQuery.AsContact {
        return ExternalContactQuery.AsContact.map(reader)
    }
}
