/*
 * Colors the status bar with barColor and the navigation bar with alternateColor when the flag is
 * set, or barColor otherwise. Both calls ask for dark icons.
 */
package com.ralmetia.borrower.obsaFen.controllers

import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController

internal class DashboardPositionLambda(
    private val systemUiController: SystemUiController,
    private val barColor: Color,
    private val useAlternateColor: Boolean,
    private val alternateColor: Color
) : () -> Unit {
    override fun invoke() {
        systemUiController.setStatusBarColor(barColor, true)
        systemUiController.setNavigationBarColor(if (useAlternateColor) alternateColor else barColor, true)
    }
}
