/*
 * Reads one User element of a response list: the item reader opens the object, and ReadUserFn
 * builds it.
 */
package unnamed.createchannelmutation

import com.apollographql.apollo.api.internal.ResponseReader
import unnamed.CreateChannelMutation.User

internal object ReadHItemListFn : Function1<ResponseReader.ListItemReader, User> {
    override operator fun invoke(reader: ResponseReader.ListItemReader):
            User = reader.readObject<User>(ReadUserFn)
}
