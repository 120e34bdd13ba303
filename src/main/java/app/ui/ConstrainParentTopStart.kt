/*
 * Constraint block that pins a composable 8 dp below the parent's top edge and flush with the
 * parent's start edge.
 */
package app.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object ConstrainParentTopStart : (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) =
    with(constrainAs) {
      top.linkTo(parent.top, 8.dp)
      start.linkTo(parent.start)
    }
}
