/*
 * Function object that builds GetChannelsQuery.Channels by passing the response reader to its
 * invoke.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object OwnerFromReader : Function1<ResponseReader, GetChannelsQuery.Channels> {
  override fun invoke(reader: ResponseReader): GetChannelsQuery.Channels =
      GetChannelsQuery.Channels.invoke(reader)
}
