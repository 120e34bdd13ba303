/*
 * Constraint block that starts a composable right at the anchor's end edge. Linking both its top
 * and bottom to the anchor centres it vertically on the anchor.
 */
package app.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainRefTopBottom(private val anchor: ConstrainedLayoutReference) :
  (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) =
    with(constrainAs) {
      start.linkTo(anchor.end)
      top.linkTo(anchor.top)
      bottom.linkTo(anchor.bottom)
    }
}
