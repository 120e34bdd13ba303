/*
 * Renders recommendation strings as a lazily composed column inside a rounded silver outline, each
 * row a bullet followed by its text in the theme's body style.
 */
package app.aus2

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import snui.ui.theme.ThemeColors
import snui.ui.theme.ThemeShapes
import snui.ui.theme.typography
import snui.ui.theme.body

@Composable
fun AUSRecommendationsComposable(modifier: Modifier = Modifier, recommendations: List<String>) {
    // Border comes before padding, so the 16 dp inset falls inside the outline; an empty list
    // still draws the outlined, padded box.
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .border(
                1.dp,
                ThemeColors.silver,
                ThemeShapes.shapes.medium
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        items(recommendations) { s ->
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("•", style = typography.body)
                // The 8 dp start padding separates text from bullet, and the row centers both
                // vertically.
                Text(
                    text = s,
                    style = typography.body,
                    modifier = Modifier.padding(start = 8.dp)
                )
            }
        }
    }
}
