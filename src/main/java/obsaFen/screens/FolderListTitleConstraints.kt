/*
 * A stateless constraint block that pins an element to the parent's bottom edge, centred between
 * the parent's start and end.
 */
package obsaFen.screens

import androidx.constraintlayout.compose.ConstrainScope

internal object FolderListTitleConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = Unit.apply {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
