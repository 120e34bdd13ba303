/*
 * Function object that builds one activity feed setting from a ResponseReader through the
 * setting's from factory.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

object ItemFromReader : (ResponseReader) -> ActivityFeedSettingsQuery.ActivityFeedSetting {
  override fun invoke(reader: ResponseReader):
      ActivityFeedSettingsQuery.ActivityFeedSetting = ActivityFeedSettingsQuery.ActivityFeedSetting.from(
      reader)
}
