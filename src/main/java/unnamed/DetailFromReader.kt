/*
 * Function object that builds GetChannelsQuery.PageInfo by forwarding the response reader to its
 * invoke.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object DetailFromReader : Function1<ResponseReader, GetChannelsQuery.PageInfo> {
  override fun invoke(reader: ResponseReader): GetChannelsQuery.PageInfo =
      GetChannelsQuery.PageInfo.invoke(reader)
}
