/*
 * Parses a GetChannelQuery.Channel object from a response reader by delegating to Channel.parse.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object NodeReader : (ResponseReader) -> GetChannelQuery.Channel {
    override fun invoke(reader: ResponseReader): GetChannelQuery.Channel {
        return GetChannelQuery.Channel.parse(reader)
    }

}
