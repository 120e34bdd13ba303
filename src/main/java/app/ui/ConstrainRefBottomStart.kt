/*
 * Constraint block that centres a composable vertically on the anchor by linking its top and
 * bottom to the anchor's edges. Horizontally it sits 8 dp in from the parent's end.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainRefBottomStart(
  private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) =
    with(constrainAs) {
      top.linkTo(anchor.top)
      bottom.linkTo(anchor.bottom)
      end.linkTo(parent.end, 8.dp)
    }
}
