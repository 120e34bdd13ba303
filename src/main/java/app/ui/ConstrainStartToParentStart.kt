/*
 * Constraint block that links only the composable's start edge to the parent's start; it sets no
 * vertical link.
 */
package app.ui

import androidx.constraintlayout.compose.ConstrainScope

object ConstrainStartToParentStart : (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) =
    with(constrainAs) {
      start.linkTo(parent.start)
    }
}
