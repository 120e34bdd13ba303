/*
 * Function object that forwards a response reader to
 * GetChannelsQuery.Effective_servicer_profile_settings.invoke, so that mapping can be passed
 * wherever a Function1 is expected.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

internal object GroupFromReader :
    Function1<ResponseReader, GetChannelsQuery.Effective_servicer_profile_settings> {
  override fun invoke(reader: ResponseReader): GetChannelsQuery.Effective_servicer_profile_settings =
      GetChannelsQuery.Effective_servicer_profile_settings.invoke(reader)
}
