/*
 * Parses a GetChannelQuery.Messages object from a response reader by delegating to Messages.parse.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object ItemReader : (ResponseReader) -> GetChannelQuery.Messages {
    override fun invoke(reader: ResponseReader): GetChannelQuery.Messages {
        return GetChannelQuery.Messages.parse(reader)
    }

}
