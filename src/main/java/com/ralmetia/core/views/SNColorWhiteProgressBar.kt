/*
 * SNProgressBar variant tinted with sn_color_white instead of the theme color.
 */
package com.ralmetia.core.views

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.ralmetia.loans.client.s__27013.R

open class SNColorWhiteProgressBar : SNProgressBar {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)

    constructor(context: Context, attributes: AttributeSet, defStyle: Int) : super(context, attributes, defStyle)

    /**
     * Read by the base class's init block before this subclass is set up, so it may use only the
     * View's context.
     */
    override val progressBarColor: Int
        get() = ContextCompat.getColor(context, R.color.sn_color_white)
}
