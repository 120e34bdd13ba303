package app.ui

import m2.ConstrainScope
import m2.ConstrainedLayoutReference

/**
 * Starts at the anchor's end, with top and bottom tied to the anchor's edges.
 */
class ConstrainRefTopBottom(private val anchor: ConstrainedLayoutReference) :
  (ConstrainScope) -> Unit {
  override fun invoke(constrainAs: ConstrainScope) =
    with(constrainAs) {
      start.linkTo(anchor.end)
      top.linkTo(anchor.top)
      bottom.linkTo(anchor.bottom)
    }
}
