/*
 * Exposes GetChannelsQuery.Content_setting.invoke as a Function1 object that forwards the response
 * reader unchanged.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object ChildFromReader : Function1<ResponseReader, GetChannelsQuery.Content_setting> {
  override fun invoke(reader: ResponseReader): GetChannelsQuery.Content_setting =
      GetChannelsQuery.Content_setting.invoke(reader)
}
