/*
 * Displays a multi-selection as a spinner-styled, clickable text showing the values joined by
 * commas, or an italic none-selected string when nothing is chosen. Every constructor reaches the
 * init block, which applies setupAppearance. Assigning selected stores the array and redraws the
 * text, and a non-empty selection also clears any error shown on the view.
 */
package com.ralmetia.forms.views

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.json2.DimensionUtils
import app.loans.UiHelper
import com.ralmetia.loans.client.s__27013.R

class MultiSelectTextView : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, style: Int) : super(context, attributeSet, style)

    init {
        setupAppearance()
    }

    /**
     * Padding is 20 dp left, 10 dp top and bottom and 40 dp right. The version check is needed
     * because setTextAppearance taking only a style id exists from API 23.
     */
    fun setupAppearance() {
        setTextSize(18f)
        val sides = DimensionUtils.dpToPx(20f, resources)
        val vert = DimensionUtils.dpToPx(10f, resources)
        setPadding(sides, vert, DimensionUtils.dpToPx(40f, resources), DimensionUtils.dpToPx(10f, resources))
        background = UiHelper.getDrawable(context, R.drawable.spinner_background)
        setTextColor(UiHelper.getColorFromContext(context, R.color.clickable_blue))
        if (Build.VERSION.SDK_INT >= 23) {
            setTextAppearance(R.style.TextAppearanceMedium)
        }
    }

    private var selectedValues: Array<String> = arrayOf()

    var selected: Array<String>
        get() = selectedValues
        set(values) {
            this.selectedValues = values
            val str = values.joinToString(", ")
            // An empty array joins to an empty string, and a single blank value also yields a
            // blank string, so both show the none-selected text.
            if (str.isBlank()) {
                super.setText(context.getString(R.string.none_selected))
                this.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC)
            } else {
                super.setText(str)
                this.setTypeface(Typeface.SANS_SERIF)
                // Only a non-empty selection clears an error; the none-selected branch leaves any
                // existing error in place.
                this.error = null
            }
        }

    companion object
}
