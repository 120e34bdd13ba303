package app.ui

import m2.ConstrainScope

/**
 * Pins only the start edge to the parent; vertical placement is not constrained here.
 */
object ConstrainStartToParentStart : (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) =
    with(constrainAs) {
      start.linkTo(parent.start)
    }
}
