/*
 * A display-styled button that gives the shared base button its display layout and padding
 * dimension, then applies XML attributes.
 */
package com.ralmetia.snui.widget

import com.ralmetia.loans.client.s__27013.R
import android.content.Context
import android.util.AttributeSet

class SNUIButtonDisplay : AbstractSNUIButton {
    override val layout = R.layout.snui_display_button
    override val drawablePadding = R.dimen.snui_button_display_padding

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0)
        : super(context, attributeSet, defStyle) {
        applyAttributes(attributeSet)
    }
}
