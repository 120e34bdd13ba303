/*
 * Places an element under the anchor's bottom edge, flush with the parent's start, as a reusable
 * constraint block for constrainAs.
 */
package dashboard.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBelowAnchor(private val anchor: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            top.linkTo(anchor.bottom)
        }
    }
}
