package com.ralmetia.core.views

import androidx.annotation.ColorInt
import app.loans.UiHelper
import com.ralmetia.loans.client.s__27013.R

/** Provides the foreground color of the buttons on [SNBottomNav].  */
internal class ButtonForegroundColorProvider(
    private val bottomNav: SNBottomNav
) : () -> Int {

    /**
     * Uses the application context, so activity theme overrides do not affect this color.
     */
    @ColorInt override fun invoke() =
        UiHelper.getColorFromContext(bottomNav.application, R.color.bottombar_btn_fg)
}
