package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Maps a response into SettingsQuery.Data by delegating to its read.
 */
class ViewerResponseMapper : ResponseFieldMapper<SettingsQuery.Data> {
  override fun map(responseReader: ResponseReader): SettingsQuery.Data {
    return SettingsQuery.Data.read(responseReader);
  }

}
