package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapter that maps a nested reader to a ContentSetting.
 */
internal object ChildFromReader : Function1<ResponseReader, GetChannelsQuery.ContentSetting> {
  override fun invoke(reader: ResponseReader): GetChannelsQuery.ContentSetting =
      GetChannelsQuery.ContentSetting.map(reader)
}
