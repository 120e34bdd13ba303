package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object AccountReader : Function1<ResponseReader, SettingsQuery.AnalyticsSetting?> {
  /**
   * Reads one AnalyticsSetting via its map; the result may be null.
   */
  override fun invoke(reader: ResponseReader): SettingsQuery.AnalyticsSetting? = SettingsQuery.AnalyticsSetting.map(reader)
}
