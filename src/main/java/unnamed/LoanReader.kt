package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object LoanReader : Function1<ResponseReader, SettingsQuery.FeatureSetting?> {
  /**
   * Reads one FeatureSetting via its map; the result may be null.
   */
  override fun invoke(reader: ResponseReader): SettingsQuery.FeatureSetting? = SettingsQuery.FeatureSetting.map(reader)
}
