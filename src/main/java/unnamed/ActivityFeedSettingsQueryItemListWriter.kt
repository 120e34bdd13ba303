/*
 * Writes ServicerProfile's activity_feed_settings through Apollo's ListItemWriter, usable as a
 * named call or as a function value.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

/**
 * Writes each setting as a list element; a null list writes no elements at all.
 */
object ActivityFeedSettingsQueryItemListWriter : (List<ActivityFeedSettingsQuery.ActivityFeedSetting>?, ListItemWriter) ->
    Unit {
  fun writeItems(items: List<ActivityFeedSettingsQuery.ActivityFeedSetting>?,
      listItemWriter: ListItemWriter) {
    // Each item supplies its own marshaller, so element order follows the list order.
    items?.forEach { listItemWriter.writeObject(it.marshaller()) }
  }

  /**
   * Forwards to writeItems, so the object fits a (list, writer) -> Unit slot;
   * ServicerProfile.marshaller drops null entries before calling writeItems.
   */
  override fun invoke(items: List<ActivityFeedSettingsQuery.ActivityFeedSetting>?, listItemWriter: ListItemWriter) =
      writeItems(items, listItemWriter)
}
