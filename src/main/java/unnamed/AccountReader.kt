/*
 * Exposes SettingsQuery.Analytics_setting.read as a function value that maps a ResponseReader to a
 * nullable setting.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object AccountReader : Function1<ResponseReader, SettingsQuery.Analytics_setting?> {
  override fun invoke(reader: ResponseReader): SettingsQuery.Analytics_setting? = SettingsQuery.Analytics_setting.read(reader)
}
