/*
 * Wraps SettingsQuery.Ob_setting.read as a function from ResponseReader to a nullable setting.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object IncomeReader :
  Function1<ResponseReader, SettingsQuery.Ob_setting?> {
  override fun invoke(reader: ResponseReader): SettingsQuery.Ob_setting? =
    SettingsQuery.Ob_setting.read(reader)
}
