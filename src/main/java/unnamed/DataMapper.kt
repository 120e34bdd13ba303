/*
 * Apollo response mapper for GetChannelsQuery that delegates map straight to
 * GetChannelsQuery.Data.invoke with the same reader.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class DataMapper : ResponseFieldMapper<GetChannelsQuery.Data> {
  public override fun map(responseReader: ResponseReader): GetChannelsQuery.Data =
      GetChannelsQuery.Data.invoke(responseReader)
}
