/*
 * Shows a key/value pair as two stacked texts: the key in dark body text above the value in
 * caption style with the surface content color.
 */
package dashboard.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cards.CardModel
import theme.AppTypography
import snui.ui.theme.ThemeColors

@Composable
fun DashboardTidbit(
    tidbit: CardModel.Tidbit,
    modifier: Modifier = Modifier
) {
    val horizontalPadding = 16.dp
    val verticalSpacing = 8.dp
    // Padding comes before fillMaxWidth and has no start inset, so the caller's modifier decides
    // start spacing; top and bottom get 8dp each, and the end gets 16dp.
    Column(
        modifier = modifier
            .padding(
                top = verticalSpacing,
                end = horizontalPadding,
                bottom = verticalSpacing
            )
            .fillMaxWidth()
    ) {
        // A null key or value renders as an empty string, so both rows are always present.
        Text(
            text = tidbit.key.orEmpty(),
            color = ThemeColors.darkText,
            style = AppTypography.body
        )
        Text(
            text = tidbit.value.orEmpty(),
            color = MaterialTheme.colors.onSurface,
            style = AppTypography.caption
        )
    }
}
