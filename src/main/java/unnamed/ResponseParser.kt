/*
 * Response mapper for the activity feed settings query, which hands the whole ResponseReader to
 * Data.from to build the result.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ResponseParser(

) : ResponseFieldMapper<ActivityFeedSettingsQuery.Data> {
  override fun map(responseReader: ResponseReader): ActivityFeedSettingsQuery.Data =
      ActivityFeedSettingsQuery.Data.from(responseReader)
}
