/*
 * updateButtons must be called again after any button is added, since only the children present at
 * that call get the equal-width layout and the coloured text.
 */
package com.ralmetia.loans.client.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup

/**
 * A horizontal [RadioGroup] drawn as one segmented control: its radio buttons share the width
 * equally and only one is checked. [SNFilterDrawer] adds the buttons and then calls
 * [updateButtons] so the new buttons take the segment layout.
 */
class SegmentedGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RadioGroup(context, attrs) {

    init {
        // Set at construction after the superclass has read its attributes, so it overrides any
        // orientation given in the layout XML.
        orientation = HORIZONTAL
    }

    fun updateButtons() {
        for (i in 0 until childCount) {
            // Children that are not RadioButtons are skipped and keep their own layout.
            val button = getChildAt(i) as? RadioButton ?: continue
            // A width of 0 with a weight of 1 splits the row evenly: three buttons in 300 px get
            // 100 px each.
            button.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            button.textAlignment = TEXT_ALIGNMENT_CENTER
            // The checked segment reads in the primary colour, the others in grey.
            button.setTextColor(ColorStateList(arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()), intArrayOf(0xFF1565C0.toInt(), 0xFF757575.toInt())))
        }
    }
}
