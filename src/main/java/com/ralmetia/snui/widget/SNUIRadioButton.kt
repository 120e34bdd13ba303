/*
 * Shows one option as a card with a label, two side icons and a radio control, and recolours them
 * on select and deselect. The owning group decides which card is selected; the card only carries
 * its key.
 */
package com.ralmetia.snui.widget

import com.ralmetia.loans.client.s__27013.R
import android.content.Context
import android.view.LayoutInflater
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import app.layouts.RadioCardBinding

class SNUIRadioButton : CardView {
    lateinit var optionKey: String
    private val binding: RadioCardBinding = RadioCardBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Leaves optionKey unset, so reading it, as SNUIRadioGroup does on selection, throws
     * UninitializedPropertyAccessException.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, optionKey: String, optionVal: String) : super(context) {
        binding.labelView.text = optionVal
        this.optionKey = optionKey
    }
    fun select() {
        binding.leftIcon.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.snui_selected_color, null))
        // Tints the right icon's own mutated background drawable instead of replacing it.
        binding.rightIcon.background.mutate().setTint(ResourcesCompat.getColor(resources, R.color.snui_selected_color, null))
        binding.selectRadio.isChecked = true
    }
    fun deselect() {
        binding.leftIcon.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.snui_deselected_background, null))
        binding.rightIcon.background.mutate().setTint(ResourcesCompat.getColor(resources, R.color.snui_neutral_color, null))
        binding.selectRadio.isChecked = false
    }
    /**
     * Fires on taps of the radio control itself, which handles its own clicks apart from the
     * card's click listener.
     */
    fun setOnSelectCallback(callback: () -> Unit) {
        binding.selectRadio.setOnClickListener {
            callback()
        }
    }
}
