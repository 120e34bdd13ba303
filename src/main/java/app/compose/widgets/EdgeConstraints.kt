/*
 * Anchors a ConstraintLayout child to the parent's bottom, start and end, leaving its top
 * unlinked.
 */
package app.compose.widgets

import androidx.constraintlayout.compose.ConstrainScope

internal object EdgeConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.apply {
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
