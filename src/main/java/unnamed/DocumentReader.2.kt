package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object SettingsQueryDocumentReader :
  Function1<ResponseReader, SettingsQuery.VoaSetting?> {
  /**
   * Reads one VoaSetting via its map; the result may be null.
   */
  override fun invoke(reader: ResponseReader): SettingsQuery.VoaSetting? =
    SettingsQuery.VoaSetting.map(reader)
}
