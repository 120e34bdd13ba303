/*
 * Builds a vertical list of option cards from a key-to-label map, keeps at most one selected and
 * publishes the chosen key through LiveData. A tap on a card and a tap on its radio control both
 * go through selectChoice. That method selects the card, deselects every other card and then sets
 * the key.
 */
package com.ralmetia.snui.widget

import com.ralmetia.loans.client.s__27013.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.lifecycle.MutableLiveData
import app.layouts.SimpleLayoutBinding
import app.json2.KeyboardUtils

class SNUIRadioGroup(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val binding = SimpleLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private val buttons = mutableListOf<SNUIRadioButton>()
    private val selectedOptionData = MutableLiveData<String>()
    val selectedOption : MutableLiveData<String> get() = selectedOptionData
    private fun selectChoice(button: SNUIRadioButton) {
        button.select()
        buttons.filter { it != button }.forEach {
            it.deselect()
        }
        // Uses setValue, so this must run on the main thread; observers receive the key even when
        // the same option is chosen again.
        selectedOptionData.value = button.optionKey
    }
    /**
     * Cards appear in the map's iteration order; calling this again appends new cards to the
     * existing ones instead of replacing them.
     */
    fun populate(options: Map<String,String>, initialSelection: String) {
        options.forEach {
            val radioButton = SNUIRadioButton(context, it.key, it.value)
            KeyboardUtils.setTopMargin(radioButton, resources.getDimensionPixelSize(R.dimen.snui_radio_button_margin))
            buttons.add(radioButton)
            binding.root.addView(radioButton)
        }
        // The first option gets no top margin
        binding.root.children.firstOrNull()?.let{
            KeyboardUtils.setTopMargin(it, 0)
        }
        buttons.forEach { button ->
            val group = this
            button.setOnClickListener {
                group.selectChoice(button)
            }
            button.setOnSelectCallback {
                group.selectChoice(button)
            }
        }
        if (initialSelection.isNotEmpty())
            // A key not among the options leaves nothing selected, since selectOption then returns
            // without effect.
            selectOption(initialSelection)
    }
    fun selectOption(optionKey: String) {
        selectChoice(buttons.firstOrNull { it.optionKey == optionKey } ?: return)
    }
}
