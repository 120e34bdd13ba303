package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object SettingsQueryContactReader : Function1<ResponseReader, SettingsQuery.ChatSetting?> {
  /**
   * Reads one ChatSetting via its map; the result may be null.
   */
  override fun invoke(reader: ResponseReader): SettingsQuery.ChatSetting? = SettingsQuery.ChatSetting.map(reader)
}
