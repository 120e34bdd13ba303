package snui.ui.theme

import androidx.compose.ui.unit.Dp

/**
 * Elevation steps from none to largest, supplied through LocalCustomElevation.
 */
data class CustomElevation(
    val Shadow0: Dp,
    val Shadow1: Dp,
    val Shadow2: Dp,
    val Shadow3: Dp,
    val Shadow4: Dp,
) {
    /** A card's elevation. */
    val card: Dp get() = Shadow1

    /** The elevation of brand-coloured buttons and cards. */
    val brand: Dp get() = Shadow1

    val brandElevation: Dp get() = Shadow1
}
