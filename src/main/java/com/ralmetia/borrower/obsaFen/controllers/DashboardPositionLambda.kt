package com.ralmetia.borrower.obsaFen.controllers

import r7.b_2

internal class DashboardPositionLambda(
    private val systemUiController: b_2,
    private val barColor: Long,
    private val useAlternateColor: Boolean,
    private val alternateColor: Long
) : () -> Unit {
    override fun invoke() {
        // Applies barColor first, then the second colour, which is alternateColor only when
        // useAlternateColor is true.
        systemUiController.b(barColor, true)
        systemUiController.a(if (useAlternateColor) alternateColor else barColor, true)
    }
}
