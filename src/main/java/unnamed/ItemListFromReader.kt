/*
 * Reads one list entry as an object and passes its reader to ItemFromReader, giving one activity
 * feed setting per entry.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader

object ItemListFromReader : (ListItemReader) -> ActivityFeedSettingsQuery.ActivityFeedSetting {
  override fun invoke(reader: ResponseReader.ListItemReader):
      ActivityFeedSettingsQuery.ActivityFeedSetting = reader.readObject(ItemFromReader)
}
