/*
 * Constraint block that holds a composable 8 dp below the parent's top and 16 dp past the anchor's
 * end. The anchor only decides the horizontal position.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainRefTopPadding(private val anchor: ConstrainedLayoutReference) :
  (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) =
    with(constrainAs) {
      top.linkTo(parent.top, 8.dp)
      start.linkTo(anchor.end, 16.dp)
    }
}
