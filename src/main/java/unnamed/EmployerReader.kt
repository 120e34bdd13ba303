package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object EmployerReader : Function1<ResponseReader, SettingsQuery.HermesSetting?> {
  /**
   * Reads one HermesSetting via its map; the result may be null.
   */
  override fun invoke(reader: ResponseReader): SettingsQuery.HermesSetting? = SettingsQuery.HermesSetting.map(reader)
}
