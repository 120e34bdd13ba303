/*
 * Constraint block that places a composable directly under the anchor's bottom edge. Because start
 * and end both link to the parent, it is centred across the parent's width.
 */
package app.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainRefBottomEnd(private val anchor: ConstrainedLayoutReference) :
  (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) =
    with(constrainAs) {
      start.linkTo(parent.start)
      end.linkTo(parent.end)
      top.linkTo(anchor.bottom)
    }
}
