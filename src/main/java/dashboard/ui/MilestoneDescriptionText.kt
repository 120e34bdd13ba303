/*
 * Acts as the AnimatedVisibility content lambda for a milestone, drawing its subtitle in title
 * style and onSurface colour; a null subtitle still renders an empty Text.
 */
package dashboard.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import cards.CardModel

import ui.theme.typography

internal class MilestoneDescriptionText(private val milestone: CardModel.Milestone) :
    @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        Text(
            milestone.subtitle ?: "",
            color = MaterialTheme.colors.onSurface,
            style = typography.title
        )
    }
}
