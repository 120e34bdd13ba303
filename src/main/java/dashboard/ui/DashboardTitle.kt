/*
 * Renders a card heading as a left-aligned, top-aligned row inside SNUITheme: the title text,
 * followed by a bracketed count only when the count is positive. One text style, picked from the
 * heading level, is shared by both texts so they match.
 */
package dashboard.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cards.CardModel
import snui.ui.theme.SNUITheme
import snui.ui.theme.typography
import snui.ui.theme.title1
import snui.ui.theme.title2
import snui.ui.theme.title3
import snui.util.toColor as resolveColor

@Composable
fun DashboardTitle(
    title: CardModel.Title,
    modifier: Modifier = Modifier,
) {
    SNUITheme(false) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Any level other than the three listed, including null, falls back to title1, so
            // "sn-title-4" renders like "sn-title-1".
            val textStyle =
                when (title.headingLevel) {
                    "sn-title-1" -> typography.title1
                    "sn-title-2" -> typography.title2
                    "sn-title-3" -> typography.title3
                    else -> typography.title1
                }

            // A null title still renders as an empty Text, so a positive count still shows.
            Text(
                text = title.title ?: "",
                color = MaterialTheme.colorScheme.onSurface,
                style = textStyle,
            )

            // A count of zero or less adds nothing; a count of 3 appends " (3)", with the leading
            // space separating it from the title.
            if (title.count > 0) {
                // countColor, when present, is converted through resolveColor into a Color; when
                // null the count uses onSurface like the title.
                Text(
                    text = " (${title.count})",
                    color = title.countColor?.let { Color(it.resolveColor()) } ?: MaterialTheme.colorScheme.onSurface,
                    style = textStyle,
                )
            }
        }
    }
}
