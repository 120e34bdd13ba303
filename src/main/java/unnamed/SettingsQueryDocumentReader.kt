/*
 * A stateless adapter whose invoke hands the nested reader to Voa_setting.read and returns its
 * result, null included.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object SettingsQueryDocumentReader :
  Function1<ResponseReader, SettingsQuery.Voa_setting?> {
  /**
   * Reads one VoaSetting via its map; the result may be null.
   */
  override fun invoke(reader: ResponseReader): SettingsQuery.Voa_setting? =
    SettingsQuery.Voa_setting.read(reader)
}
