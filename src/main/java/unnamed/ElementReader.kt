package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts PageInfo.map to a function object for reader calls.
 */
internal object ElementReader : (ResponseReader) -> ExternalContactQuery.PageInfo {
    override operator fun invoke(reader: ResponseReader): ExternalContactQuery.PageInfo {
        return ExternalContactQuery.PageInfo.map(reader)
    }
}
