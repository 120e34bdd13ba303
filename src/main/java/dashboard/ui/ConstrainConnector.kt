/*
 * Spans an element from the first anchor's start to the second's end, with its bottom 18 dp above
 * the parent's; with no top link, the element's own height sets its top.
 */
package dashboard.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainConnector(
    private val first: ConstrainedLayoutReference,
    private val second: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(first.start)
            end.linkTo(second.end)
            bottom.linkTo(parent.bottom, margin = 18.dp)
        }
    }
}
