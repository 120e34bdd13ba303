/*
 * Draws a radio button without its circle as one equal-width, centred segment of a horizontal
 * LinearLayout. The checked segment uses a medium font and is raised above its siblings.
 */
package com.ralmetia.activityFeed.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.res.ResourcesCompat
import com.ralmetia.loans.client.s__27013.R

class SNRadioButton : AppCompatRadioButton {

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr){
        layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT).apply { weight = 1f }
        gravity = Gravity.CENTER
        buttonDrawable = null
        isClickable = true
        textSize = 14f
    }

    fun configure(txt: String, _id: Int, selected: Boolean) {
        id = _id
        text = txt
        isChecked = selected
    }

    /**
     * Styling here covers both configure and checks made by a RadioGroup; z of 10 draws the
     * checked segment over its neighbours.
     */
    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        typeface = ResourcesCompat.getFont(context, if (checked) R.font.barlow_medium else R.font.barlow_regular)
        z = if (checked) 10f else 0f
    }

    companion object

}
