/*
 * Reads one list element as a GetChannelsQuery.User by opening it as an object and passing that
 * object reader to User.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object TagListFromReader : Function1<ResponseReader.ListItemReader, GetChannelsQuery.User> {
  override fun invoke(reader: ResponseReader.ListItemReader): GetChannelsQuery.User =
    reader.readObject { reader ->  
      GetChannelsQuery.User(reader) }
}
