package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts Node.map to a function object for reader calls.
 */
internal object ExternalContactQueryGroupReader : (ResponseReader) -> ExternalContactQuery.Node {
    override operator fun invoke(reader: ResponseReader): ExternalContactQuery.Node {
        return ExternalContactQuery.Node.map(reader)
    }
}
