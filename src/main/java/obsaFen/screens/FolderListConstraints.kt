/*
 * A constraint block that spans the parent's width with zero bias and stretches vertically from
 * the parent's top down to the reference's top.
 */
package obsaFen.screens

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class FolderListConstraints(
    private val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = Unit.apply {
        with(scope) {
            linkTo(start = parent.start, end = parent.end, bias = 0f)
            linkTo(top = parent.top, bottom = reference.top, bias = 0f)
            // The height equals the gap between those two edges.
            height = Dimension.fillToConstraints
        }
    }
}
