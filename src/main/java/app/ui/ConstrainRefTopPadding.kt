package app.ui

import k2.dp
import m2.ConstrainScope
import m2.ConstrainedLayoutReference

/**
 * Top sits 8 dp below the parent's top; start sits 16 dp after the anchor's end.
 */
class ConstrainRefTopPadding(private val anchor: ConstrainedLayoutReference) :
  (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) =
    with(constrainAs) {
      top.linkTo(parent.top, 8.dp)
      start.linkTo(anchor.end, 16.dp)
    }
}
