/*
 * Gathers the theme values that composables read: colours, shapes and Material typography come
 * from MaterialTheme, while elevation and extended typography come from the composition locals
 * SNUITheme provides. Every getter is @Composable and works only during composition.
 */
package snui.ui.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable

object CurrentTheme {

    val colors: Colors
        @Composable
        get() = MaterialTheme.colors


    val elevation: CustomElevation
        @Composable
        get() = LocalCustomElevation.current


    /** The elevations under the names some screens read them by (card, brand surfaces). */
    val elevations: CustomElevation
        @Composable
        get() = LocalCustomElevation.current

    /**
     * elevation, elevations, customElevation and spacing all return the same LocalCustomElevation
     * value.
     */
    val customElevation: CustomElevation
        @Composable
        get() = LocalCustomElevation.current

    val spacing: CustomElevation
        @Composable
        get() = LocalCustomElevation.current

    val typography: ExtendedTypography
        @Composable
        get() = LocalExtendedTypography.current

    val shapes: Shapes
        @Composable
        get() = MaterialTheme.shapes

    val defaultTypography
        @Composable
        get() = MaterialTheme.typography

}
