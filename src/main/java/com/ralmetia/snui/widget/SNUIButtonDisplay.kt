package com.ralmetia.snui.widget

import android.content.Context
import android.util.AttributeSet
import res.DimenRes
import res.LayoutIds

/**
 * Applies the base attributes after the subclass layout and padding values are set.
 */
class SNUIButtonDisplay : AbstractSNUIButton {
    override val layout = LayoutIds.DISPLAY_BUTTON
    override val drawablePadding = DimenRes.DISPLAY_PADDING

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0)
        : super(context, attributeSet, defStyle) {
        applyAttributes(attributeSet)
    }
}
