/*
 * Parses one GetChannelQuery.User object from an Apollo response reader by delegating to
 * User.parse.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object FragmentItemReader : (ResponseReader) -> GetChannelQuery.User {
    override fun invoke(reader: ResponseReader): GetChannelQuery.User {
        return GetChannelQuery.User.parse(reader)
    }

}
