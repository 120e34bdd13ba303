/*
 * Constraint block that takes its position from two references. The vertical position comes from
 * one element and the horizontal from another.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainTwoRefs(
  private val anchor: ConstrainedLayoutReference,
  private val other: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) =
    with(constrainAs) {
      // Sits 32 dp below the anchor's bottom edge.
      top.linkTo(anchor.bottom, 32.dp)
      // Sits 32 dp past the other reference's end edge.
      start.linkTo(other.end, 32.dp)
    }
}
