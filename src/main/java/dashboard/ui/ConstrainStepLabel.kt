/*
 * Puts a label 8 dp right of the anchor, top-aligned with it, with margins of 8 dp to the parent's
 * bottom and 24 dp to its end; fillToConstraints stretches its height across that vertical span.
 */
package dashboard.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ConstrainStepLabel(private val anchor: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(anchor.end, margin = 8.dp)
            top.linkTo(anchor.top)
            bottom.linkTo(parent.bottom, margin = 8.dp)
            end.linkTo(parent.end, margin = 24.dp)
            height = Dimension.fillToConstraints
        }
    }
}
