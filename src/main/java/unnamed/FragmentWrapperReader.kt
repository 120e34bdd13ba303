/*
 * Reads one list element as a GetChannelQuery.User object and hands that object's fields to
 * FragmentItemReader for parsing.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object FragmentWrapperReader : (ResponseReader.ListItemReader) -> GetChannelQuery.User {
    override fun invoke(reader: ResponseReader.ListItemReader): GetChannelQuery.User {
        return reader.readObject(FragmentItemReader)
    }

}
