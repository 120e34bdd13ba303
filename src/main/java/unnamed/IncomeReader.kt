package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object IncomeReader :
  Function1<ResponseReader, SettingsQuery.ObSetting?> {
  /**
   * Reads one ObSetting via its map; the result may be null.
   */
  override fun invoke(reader: ResponseReader): SettingsQuery.ObSetting? =
    SettingsQuery.ObSetting.map(reader)
}
