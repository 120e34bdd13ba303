/*
 * Progress bar that, while being constructed, tints both its indeterminate and progress drawables
 * with progressBarColor.
 */
package com.ralmetia.core.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeCompat
import app.json2.tintDrawable
import com.ralmetia.loans.client.s__27013.R

open class SNProgressBar : ProgressBar {

    constructor(context: Context) : super(context)

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)

    constructor(context: Context, attributes: AttributeSet, defStyle: Int) : super(context, attributes, defStyle)

    /**
     * Overridable color; since init reads it during construction, an override must not depend on
     * the subclass's own fields.
     */
    open val progressBarColor: Int
        get() = ContextCompat.getColor(context, R.color.theme_color)

    init {
        val color = progressBarColor
        // SRC_IN keeps each drawable's shape and alpha but replaces its colors; either drawable
        // may be null and is then skipped.
        indeterminateDrawable?.tintDrawable(color, BlendModeCompat.SRC_IN)
        progressDrawable?.tintDrawable(color, BlendModeCompat.SRC_IN)
    }
}
