package com.ralmetia.snui.widget

import com.ralmetia.loans.client.s__27013.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.layouts.ActionRowBinding
import app.json2.show

class SNUICheckbox: LinearLayout {
    /**
     * Inflated without a parent, then attached in the constructor.
     */
    private val binding = ActionRowBinding.inflate(LayoutInflater.from(context))

    var checked: Boolean = false
        set(value) {
            field = value
            binding.actionButton.background = context.getDrawable(
                if (value) R.drawable.snui_checked
                else R.drawable.snui_unchecked
            )
        }

    var label: String = ""
        set(value) {
            field = value
            binding.subtitleView.text = value
        }

    var description: String = ""
        set(value) {
            field = value
            binding.titleView.text = value
            // Setting any description, even empty, makes the title view visible.
            binding.titleView.show()
        }

    // The default listener is only stored; the views get a listener once onClick is assigned
    var onClick: OnClickListener? = OnClickListener { checked = !checked }
        set(value) {
            field = value
            binding.contentLayout.setOnClickListener(value)
            binding.actionButton.setOnClickListener(value)
        }

    @JvmOverloads
    constructor (context: Context, attributeSet: AttributeSet? = null, style: Int = 0)
            : super(context, attributeSet, style) {
        // Only the root is added; no click listener is attached until onClick is set.
        addView(binding.root)
    }
}
