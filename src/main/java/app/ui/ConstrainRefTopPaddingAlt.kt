/*
 * Constraint block with the same links as ConstrainRefTopPadding: 8 dp below the parent's top and
 * 16 dp past the anchor's end. Only the horizontal position depends on the anchor.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainRefTopPaddingAlt(private val anchor: ConstrainedLayoutReference) :
  (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) =
    with(constrainAs) {
      top.linkTo(parent.top, 8.dp)
      start.linkTo(anchor.end, 16.dp)
    }
}
