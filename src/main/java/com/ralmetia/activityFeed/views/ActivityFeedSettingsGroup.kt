/*
 * Builds a collapsible group of feed settings: a header named after the first setting and one
 * ActivityFeedSettingsItem row per setting. Tapping the header toggles the row list and swaps the
 * header chevron. When a row's radio choice changes, the group writes the chosen option's label
 * and value into that FeedSetting and passes it to the caller's handler.
 */
package com.ralmetia.activityFeed.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import app.loans2.FeedSetting
import app.ui.binding2.AfSettingsGroupBinding
import app.json2.toggleVisibility
import com.ralmetia.loans.client.s__27013.R

class ActivityFeedSettingsGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
) {
    private val binding = AfSettingsGroupBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The list must not be empty, because first() throws on an empty list; calling again replaces
     * all rows rather than appending.
     */
    fun setSettings(settings: List<FeedSetting>, resultHandler: (FeedSetting) -> Unit) {
        binding.afSettingsGroupName.text = settings.first().name
        binding.afSettingsGroupName.setOnClickListener { onHeaderClick(it) }

        binding.afSettingsGroupList.removeAllViews()
        settings.forEach {
            val item = ActivityFeedSettingsItem(context)
            item.bindSetting(it)
            // The RadioGroup passes the checked button's id, which ActivityFeedSettingsItem sets
            // to the option index plus one.
            item.setListener { _, optionSelected ->
                onOptionChecked(it, resultHandler, optionSelected)
            }
            binding.afSettingsGroupList.addView(item)
        }
    }

    private fun onHeaderClick(view: View) {
        updateChevron()
    }

    // Radio button ids start at 1, so the option index is one less
    private fun onOptionChecked(setting: FeedSetting, resultHandler: (FeedSetting) -> Unit, optionSelected: Int) {
        // Example: the third option has id 3, so options[2] supplies both label and value, written
        // into the same setting object the row was bound to.
        setting.selectedLabel = setting.options[optionSelected -1].label
        setting.selectedValue = setting.options[optionSelected -1].value
        resultHandler(setting)
    }

    private fun updateChevron() {
        // The up chevron is used when toggleVisibility returns true, the down chevron otherwise.
        val chevron = if (binding.afSettingsGroupList.toggleVisibility()) {
            ResourcesCompat.getDrawable(resources, R.drawable.sn_icon_chevron_up, null)
        } else {
            ResourcesCompat.getDrawable(resources, R.drawable.sn_icon_chevron_down, null)
        }

        binding.afSettingsGroupName.setCompoundDrawablesWithIntrinsicBounds(null, null, chevron, null)
    }

    companion object {
        const val itemLimit = 8
    }
}
