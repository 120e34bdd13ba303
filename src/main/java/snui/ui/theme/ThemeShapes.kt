package snui.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

/**
 * Corner radii double from small to large: 2, 4, 8 dp.
 */
val shapes = Shapes(
    small = RoundedCornerShape(2.dp),
    medium = RoundedCornerShape(4.dp),
    large = RoundedCornerShape(8.dp)
)

/** The shapes under the name some screens use (ThemeShapes.shapes.medium). */
object ThemeShapes {
    val shapes: Shapes get() = snui.ui.theme.shapes
}
