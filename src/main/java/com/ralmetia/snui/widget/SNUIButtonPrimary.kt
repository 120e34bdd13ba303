/*
 * A primary-styled button that supplies the base button's primary layout and padding dimension and
 * applies XML attributes after the base constructor.
 */
package com.ralmetia.snui.widget

import com.ralmetia.loans.client.s__27013.R
import android.content.Context
import android.util.AttributeSet

class SNUIButtonPrimary : AbstractSNUIButton {
    override val layout = R.layout.snui_primary_button
    override val drawablePadding = R.dimen.snui_button_primary_padding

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
