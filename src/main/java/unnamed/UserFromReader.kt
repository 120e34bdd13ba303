/*
 * Function object that builds GetChannelsQuery.CurrentUser by handing the response reader to
 * CurrentUser.invoke.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object UserFromReader : Function1<ResponseReader, GetChannelsQuery.CurrentUser> {
  override fun invoke(reader: ResponseReader): GetChannelsQuery.CurrentUser =
      GetChannelsQuery.CurrentUser.invoke(reader)
}
