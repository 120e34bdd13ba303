/*
 * Exposes SettingsQuery.Feature_setting.read as a function value from ResponseReader to a nullable
 * setting.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object LoanReader : Function1<ResponseReader, SettingsQuery.Feature_setting?> {
  override fun invoke(reader: ResponseReader): SettingsQuery.Feature_setting? = SettingsQuery.Feature_setting.read(reader)
}
