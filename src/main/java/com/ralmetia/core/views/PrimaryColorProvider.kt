package com.ralmetia.core.views

import androidx.annotation.ColorInt
import app.loans.UiHelper
import com.ralmetia.loans.client.s__27013.R

/**
 * Provides the primary color for the bottom nav's context.
 */
internal class PrimaryColorProvider(
    private val bottomNav: SNBottomNav
) : () -> Int {

    /**
     * Resolved on each call from the nav's current context, so theme changes are picked up.
     */
    @ColorInt override fun invoke() =
        UiHelper.getColorFromContext(bottomNav.context, R.color.sn_color_primary)
}
