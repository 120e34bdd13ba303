/*
 * A stateless adapter whose invoke hands the nested reader to Chat_setting.read and returns its
 * result, null included.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object SettingsQueryContactReader : Function1<ResponseReader, SettingsQuery.Chat_setting?> {
  /**
   * Reads one ChatSetting via its map; the result may be null.
   */
  override fun invoke(reader: ResponseReader): SettingsQuery.Chat_setting? = SettingsQuery.Chat_setting.read(reader)
}
