package com.ralmetia.snui.widget

import android.content.Context
import android.util.AttributeSet
import res.DimenRes
import res.LayoutIds

class SNUIButtonPrimary : AbstractSNUIButton {
    /**
     * The layout and padding come from these overrides, read by the base class.
     */
    override val layout = LayoutIds.PRIMARY_BUTTON
    override val drawablePadding = DimenRes.PRIMARY_PADDING

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0)
            : super(
        context,
        attributeSet,
        defStyle
    ) {
        applyAttributes(attributeSet)
    }
}
