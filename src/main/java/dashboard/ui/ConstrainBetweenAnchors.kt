/*
 * Spans an element from the first anchor's end to the second's start, top-aligned with the first;
 * with no bottom link, only the top fixes its vertical position.
 */
package dashboard.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainBetweenAnchors(
    private val first: ConstrainedLayoutReference,
    private val second: ConstrainedLayoutReference
) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(first.end)
            top.linkTo(first.top)
            end.linkTo(second.start)
        }
    }
}
