/*
 * Adapts SettingsQuery.EffectiveServicerProfileSettings.read into a function value that maps a
 * ResponseReader to a nullable settings object.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object ViewerProfileReader : Function1<ResponseReader, SettingsQuery.EffectiveServicerProfileSettings?> {
  override fun invoke(reader: ResponseReader): SettingsQuery.EffectiveServicerProfileSettings? = SettingsQuery.EffectiveServicerProfileSettings.read(reader)
}
