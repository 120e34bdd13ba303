/*
 * Builds a map from setting group key to the feed settings in that group out of an
 * ActivityFeedSettingsQuery response, and exposes it as a mutable map by delegation.
 */
package app.loans2

import com.apollographql.apollo.api.Response
import app.hermes.types.VisibilitySetting
import unnamed.ActivityFeedSettingsQuery

data class ActivityFeedSettings(
    private val settingsMap: MutableMap<String, MutableList<FeedSetting>>
) : MutableMap<String, MutableList<FeedSetting>> by settingsMap {

    companion object {
        const val defaultCapacity = 8
        /**
         * Missing data or settings give an empty map, and entries lacking a group or enum options
         * are dropped; an absent event id, value, icon or enum value becomes an empty string.
         */
        val settingsFactory: (Response<ActivityFeedSettingsQuery.Data>) -> ActivityFeedSettings = { response ->
            val settingsMap: MutableMap<String, MutableList<FeedSetting>> = mutableMapOf()

            // Store response to a list
            val activityFeedSettings: Iterable<ActivityFeedSettingsQuery.ActivityFeedSetting>? =
                response.data?.servicerProfile?.activityFeedSettings?.filterNotNull()

            if (activityFeedSettings != null) {
                activityFeedSettings.filter { it.group != null && it.enumOptions != null }.forEach { settingVar ->

                    if (!settingsMap.containsKey(settingVar.group!!.key)){
                        // The first setting seen for a group creates its list, so settings keep
                        // response order within each group.
                        settingsMap[settingVar.group.key] = mutableListOf()
                    }

                    // Null options are skipped, and the setting name is parsed into a
                    // VisibilitySetting.
                    settingsMap[settingVar.group.key]?.add(
                        FeedSetting(
                            groupKey  = settingVar.group.key,
                            name      = settingVar.group.name,
                            options   = settingVar.enumOptions!!.filterNotNull().map { FeedSettingOption(it.key, it.name) },
                            eventId   = settingVar.eventId ?: "",
                            key       = settingVar.value ?: "",
                            iconName  = settingVar.icon ?: "",
                            selectedValue = settingVar.enumValue ?: "",
                            setting   = VisibilitySetting.parse(settingVar.settingName),
                            label     = settingVar.settingNamePretty
                        )
                    )
                }
            }
            ActivityFeedSettings(settingsMap)
        }
    }
}
