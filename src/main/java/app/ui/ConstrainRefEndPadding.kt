package app.ui

import k2.dp
import m2.ConstrainScope
import m2.ConstrainedLayoutReference

/**
 * Top goes 32 dp below the anchor's bottom; start aligns with the parent's start.
 */
class ConstrainRefEndPadding(private val anchor: ConstrainedLayoutReference) :
  (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) =
    with(constrainAs) {
      top.linkTo(anchor.bottom, 32.dp)
      start.linkTo(parent.start)
    }
}
