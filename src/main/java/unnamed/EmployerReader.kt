/*
 * Exposes SettingsQuery.Hermes_setting.read as a function value from ResponseReader to a nullable
 * setting.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object EmployerReader : Function1<ResponseReader, SettingsQuery.Hermes_setting?> {
  override fun invoke(reader: ResponseReader): SettingsQuery.Hermes_setting? = SettingsQuery.Hermes_setting.read(reader)
}
