/*
 * Sets the elevation steps SNUITheme provides, and the fallback used outside it.
 */
package snui.ui.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

val defaultCustomElevation = CustomElevation(
    Shadow0 = 0.dp,
    Shadow1 = 4.dp,
    Shadow2 = 6.dp,
    Shadow3 = 8.dp,
    Shadow4 = 10.dp
)

/**
 * Outside SNUITheme every step reads as Dp.Unspecified, so card and brand are unspecified too.
 */
val LocalCustomElevation = staticCompositionLocalOf {
    CustomElevation(
        Dp.Unspecified,
        Dp.Unspecified,
        Dp.Unspecified,
        Dp.Unspecified,
        Dp.Unspecified
    )
}
