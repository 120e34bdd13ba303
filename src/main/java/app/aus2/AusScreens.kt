/*
 * Only the message card and the action row are drawn here. The other composables forward their
 * arguments to existing ones unchanged, so the provider screens call them all under one naming,
 * and the order changes only where the target's own order differs.
 */
package app.aus2

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.aus.AusViewModel
import mortgage.aus.AUSFinding
import snui.ui.theme.ThemeColors
import snui.ui.theme.ThemeShapes
import views.AUSPreviousFindingListComposable
import views.FindingClick
import java.util.Date

// The AUS screens' building blocks: the message card, the action row, and the names the provider
// screens use for the finding, list and recommendation composables.

/** A bordered card with a title and a message; showLoader adds a progress spinner under them. */
@Composable
fun AusMessageCard(
    title: String,
    details: String = "",
    modifier: Modifier = Modifier,
    showLoader: Boolean = false,
    content: String = details,
) {
    // Full width and 16dp of outside padding are chained after the caller's modifier, so they
    // always apply on top of it, and elevation 0 leaves only the silver border to outline the
    // card.
    Card(
        modifier = modifier.fillMaxWidth().padding(16.dp),
        shape = ThemeShapes.shapes.medium,
        border = BorderStroke(1.dp, ThemeColors.silver),
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(text = title, fontSize = 17.sp, fontWeight = FontWeight.Bold)
            // content falls back to details, so with neither given it is empty and only the title,
            // plus any spinner, is shown.
            if (content.isNotEmpty()) Text(text = content, fontSize = 14.sp)
            if (showLoader) CircularProgressIndicator(modifier = Modifier.size(32.dp))
        }
    }
}

/** A tappable row: a tinted icon and a caption. */
@Composable
fun AusActionRow(
    modifierAus: Modifier = Modifier,
    @DrawableRes icon: Int,
    color: Color,
    caption: String,
    onClick: () -> Unit
) {
    Row(
        modifier = modifierAus.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The icon has no content description, so the caption is what describes the row; icon and
        // text share one color.
        Icon(painter = painterResource(icon), contentDescription = null, tint = color, modifier = Modifier.size(24.dp))
        Text(text = caption, fontSize = 15.sp, color = color)
    }
}

/** A provider whose run finished: its latest finding, earlier runs and recommendations. */
@Composable
fun ActionOption(provider: AusViewModel.AusProvider, finding: AUSFinding, previousCount: Int) =
    ProviderFinishedScreen(provider, finding, previousCount)

/** One finding's detail card; title and subtitle are the loan number and the loan purpose. */
@Composable
fun AusFindingDetailContent(finding: AUSFinding, title: String, subtitle: String, modifier: Modifier = Modifier) =
    AUSFindingDetailComposable(finding, title, subtitle, modifier)

/** The list of earlier findings; a tap gives the finding's guid and run number. */
@Composable
fun FindingListContent(
    modifier: Modifier,
    contentPadding: PaddingValues,
    findings: List<AUSFinding>,
    subtitle: String,
    onClick: (FindingClick) -> Unit
) = AUSPreviousFindingListComposable(modifier, contentPadding, findings, subtitle, onClick)

@Composable
fun RecommendationsContent(items: List<String>, modifier: Modifier = Modifier) =
    AUSRecommendationsComposable(modifier, items)

/** When the finding was run (its submission time). */
internal val AUSFinding.runDate: Date? get() = submissionAt
