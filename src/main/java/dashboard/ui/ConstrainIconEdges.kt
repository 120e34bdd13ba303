/*
 * Boxes an element to the right of the anchor, from the anchor's top down to the parent's bottom;
 * paired links on each axis centre it by default bias.
 */
package dashboard.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainIconEdges(private val anchor: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(anchor.end)
            top.linkTo(anchor.top)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
        }
    }
}
