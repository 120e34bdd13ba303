/*
 * Links start, end and bottom to the parent but leaves top free, so the element sits at the
 * bottom.
 */
package app.auth.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object PartialConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
    }
}
