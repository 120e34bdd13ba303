/*
 * Wraps ServicerProfile.from as a function object, so ActivityFeedSettingsQuery.Data.from can pass
 * it to readObject by name.
 */
package unnamed

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts ServicerProfile.from to a function value, so it can be passed wherever a reader lambda is
 * expected.
 */
object ActivityFeedSettingsQueryGroupFromReader : (ResponseReader) -> ActivityFeedSettingsQuery.ServicerProfile {
  /**
   * Stateless; forwards the reader unchanged and returns the built profile.
   */
  override fun invoke(reader: ResponseReader):
      ActivityFeedSettingsQuery.ServicerProfile = ActivityFeedSettingsQuery.ServicerProfile.from(
      reader)
}
