/*
 * A checkbox row built from an inflated action row: the label and description fill its two text
 * views, and the checked state swaps the action button background. One click listener, toggling
 * the state by default, is shared by the content area and the button.
 */
package com.ralmetia.snui.widget

import com.ralmetia.loans.client.s__27013.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.layouts.ActionRowBinding
import app.json2.show

class SNUICheckbox: LinearLayout {
    private val binding = ActionRowBinding.inflate(LayoutInflater.from(context))

    /**
     * The initial false value does not run the setter, so the background comes from the layout
     * until checked is first assigned.
     */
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
            // Setting any description, even an empty one, makes the title view visible.
            binding.titleView.show()
        }

    // The default listener is attached in the constructor; assigning onClick replaces it on the views
    var onClick: OnClickListener? = OnClickListener { checked = !checked }
        set(value) {
            // Assigning null removes click handling from both views.
            field = value
            binding.contentLayout.setOnClickListener(value)
            binding.actionButton.setOnClickListener(value)
        }

    @JvmOverloads
    constructor (context: Context, attributeSet: AttributeSet? = null, style: Int = 0)
            : super(context, attributeSet, style) {
        // The root is added and the current click listener is attached.
        addView(binding.root)
        binding.contentLayout.setOnClickListener(onClick)
        binding.actionButton.setOnClickListener(onClick)
    }
}
