/*
 * Renders one feed setting as a labelled row with an icon and a segmented set of radio buttons,
 * one per option. bindSetting rebuilds the buttons, checking the one whose value equals
 * selectedValue, and setListener lets the owner react to the checked id. Each button gets its own
 * state-based border from createBackground.
 */
package com.ralmetia.activityFeed.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toDrawable
import app.json2.DimensionUtils
import app.loans2.FeedSetting
import app.ui.binding2.AfSettingsGroupItemBinding
import com.ralmetia.loans.client.s__27013.R

class ActivityFeedSettingsItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
) {
    private val binding = AfSettingsGroupItemBinding.inflate(LayoutInflater.from(context), this, true)

    fun bindSetting(setting: FeedSetting) {
        binding.settingType.text = setting.label
        // Resource names cannot contain hyphens, so an icon name such as "bell-ring" is looked up
        // as "bell_ring"; getIdentifier returns 0 when nothing matches.
        val settingDrawableResId = resources.getIdentifier(setting.iconName.replace('-', '_'), "drawable", context.packageName)
        // Fall back to a default icon when no drawable matches the icon name.
        val resourceId = if (settingDrawableResId == 0) R.drawable.sn_icon_filters else settingDrawableResId

        binding.settingType.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(resources, resourceId, null),null,null,null)

        binding.settingsRadioGroup.removeAllViews()
        binding.settingsRadioGroup.weightSum = setting.options.size.toFloat()
        setting.options.forEachIndexed { index, option ->
            val resultIndex = index + 1
            val radioButton = SNRadioButton(context)
            // Ids run from 1, so the first option gets id 1, and the group maps the checked id
            // back by subtracting one.
            radioButton.configure(option.label, resultIndex, setting.selectedValue == option.value)
            // Every button except the last gets a -1dp end margin, so neighbouring 1dp borders
            // overlap.
            if (index != setting.options.size -1) {
                (radioButton.layoutParams as LinearLayout.LayoutParams).apply {
                    marginEnd = DimensionUtils.dpToPx(marginValue, resources)
                }
            }
            // Each button gets a new drawable rather than a shared one, so one button's checked
            // state does not change how the others draw.
            radioButton.background = createBackground()
            binding.settingsRadioGroup.addView(radioButton)
        }
    }

    fun setListener(listener: RadioGroup.OnCheckedChangeListener) {
        binding.settingsRadioGroup.setOnCheckedChangeListener(listener)
    }

    /**
     * Checked buttons get a faint theme-color fill with a 1dp theme-color border; every other
     * state gets only a 1dp border in the unchecked color. The checked entry is added first
     * because StateListDrawable uses the first matching entry and the wildcard matches everything.
     */
    private fun createBackground(): Drawable? {
        val stroke = ResourcesCompat.getColor(resources, R.color.theme_color, null)
        val solid = ResourcesCompat.getColor(resources, R.color.theme_color, null)
        // Setting alpha on the ColorDrawable scales its color's alpha, so an opaque theme color
        // reads back at about 5 of 255.
        val radioSelectedSolid = solid.toDrawable().apply { alpha = SOLID_OPAQUE_ALPHA }
        val radioNotSelected = ResourcesCompat.getColor(resources, R.color.sn_radio_unchecked, null)

        val radioItemSelected = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(radioSelectedSolid.color)
            setStroke(DimensionUtils.dpToPx(1f, resources), stroke.toDrawable().color)
        }

        val radioItemNotSelected = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setStroke(DimensionUtils.dpToPx(1f, resources), radioNotSelected)
        }

        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_checked), radioItemSelected)
            addState(StateSet.WILD_CARD, radioItemNotSelected)
        }
    }

    companion object {
        private const val marginValue = -1f //using -1 to have the overlapping effect on the surrounding children
        private const val SOLID_OPAQUE_ALPHA = 5 // 0 is fully transparent and 255 is opaque.
    }
}
