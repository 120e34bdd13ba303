/*
 * Models one activity feed setting and its choices of option. The label of the chosen option is
 * looked up once, when the setting is built.
 */
package app.loans2

import app.hermes.types.VisibilitySetting

/** One choice of a feed setting: the value sent to the server and the label shown. */
data class FeedSettingOption(val value: String, val label: String)

/**
 * A loan-task setting of the activity feed, shown as a labelled row of options under its group
 * (name); the chosen option is selectedValue/selectedLabel, sent back as the setting's value.
 */
class FeedSetting(
    val groupKey: String,
    val name: String,
    val options: List<FeedSettingOption>,
    val eventId: String,
    val key: String,
    val iconName: String,
    var selectedValue: String,
    val setting: VisibilitySetting?,
    val label: String
) {
    /**
     * Set at construction from selectedValue, and empty when no option has that value. A later
     * change of selectedValue leaves it as it was, so code that changes one must set the other
     * too.
     */
    var selectedLabel: String = options.firstOrNull { it.value == selectedValue }?.label ?: ""
}
