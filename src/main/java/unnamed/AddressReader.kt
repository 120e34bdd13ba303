package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object AddressReader : Function1<ResponseReader, SettingsQuery.AusSetting?> {
  /**
   * Reads one AusSetting via its map; the result may be null.
   */
  override fun invoke(reader: ResponseReader): SettingsQuery.AusSetting? = SettingsQuery.AusSetting.map(reader)
}
