/*
 * Holds two display text styles beyond what Material's Typography offers.
 */
package snui.ui.theme

import androidx.compose.ui.text.TextStyle

data class ExtendedTypography(
    val display1: TextStyle,
    val display2: TextStyle,
)
