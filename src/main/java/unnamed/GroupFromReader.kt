package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapter that maps a nested reader to the servicer profile settings.
 */
internal object GroupFromReader :
    Function1<ResponseReader, GetChannelsQuery.EffectiveServicerProfileSettings> {
  override fun invoke(reader: ResponseReader): GetChannelsQuery.EffectiveServicerProfileSettings =
      GetChannelsQuery.EffectiveServicerProfileSettings.map(reader)
}
