/*
 * Constraint block that places a composable 32 dp below the anchor's bottom edge. It stays aligned
 * to the parent's start wherever the anchor sits horizontally.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainRefEndPadding(private val anchor: ConstrainedLayoutReference) :
  (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) =
    with(constrainAs) {
      top.linkTo(anchor.bottom, 32.dp)
      start.linkTo(parent.start)
    }
}
