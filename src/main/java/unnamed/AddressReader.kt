/*
 * Wraps SettingsQuery.Aus_setting.read as a function from ResponseReader to a nullable setting.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object AddressReader : Function1<ResponseReader, SettingsQuery.Aus_setting?> {
  override fun invoke(reader: ResponseReader): SettingsQuery.Aus_setting? = SettingsQuery.Aus_setting.read(reader)
}
