package dashboard.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import cards.CardModel
import snui.ui.theme.ThemeColors
import theme.AppTheme
import theme.AppTypography

// The dashboard rows that DashboardList shows besides the task, button, document and milestone
// cards of their own files.

/** A section title; a count, when there is one, follows it in the count's color. */
@Composable
internal fun dashboardTitle(title: CardModel.Title) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title.title.orEmpty(),
            color = ThemeColors.darkText,
            style = if (title.headingLevel == "h1") MaterialTheme.typography.h3 else MaterialTheme.typography.h4
        )
        if (title.count > 0) {
            Text(
                text = title.count.toString(),
                color = title.countColor?.let { Color(hexToColorInt(it)) } ?: ThemeColors.midBlue,
                style = MaterialTheme.typography.subtitle1,
                modifier = Modifier.padding(start = 8.dp)
            )
        }
    }
}

/**
 * A card of milestones, tidbits and titles under an optional title; the footer text, when given,
 * is the card's action (for example "see all progress").
 */
@Composable
internal fun DashboardExpansionCard(card: CardModel.ExpansionCard, click: () -> Unit) {
    AppTheme {
        Card(modifier = Modifier.fillMaxWidth(), elevation = 2.dp) {
            Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                card.title?.let { dashboardTitle(it) }
                card.items.forEach { item ->
                    when (item) {
                        is CardModel.Milestone -> DashboardMilestone(item)
                        is CardModel.Tidbit -> DashboardTidbit(item)
                        is CardModel.Title -> dashboardTitle(item)
                        is CardModel.Divider -> divider(item)
                        is CardModel.ZeroStateCard -> ZeroState(item)
                        else -> {}
                    }
                }
                if (!card.footerText.isNullOrBlank()) {
                    TextButton(onClick = click) {
                        Text(text = card.footerText, color = ThemeColors.midBlue, style = AppTypography.body)
                    }
                }
            }
        }
    }
}

/** An empty-state note: its title and subtitle. */
@Composable
private fun ZeroState(card: CardModel.ZeroStateCard) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(text = card.title.orEmpty(), color = ThemeColors.darkText, style = AppTypography.body)
        Text(text = card.subtitle.orEmpty(), color = MaterialTheme.colors.onSurface, style = AppTypography.caption)
    }
}

/** The quick links, one row each; a tap hands the tapped link to [click]. */
@Composable
internal fun dashboardQuickLinkCard(card: CardModel.QuickLinkCard, click: (CardModel) -> Unit) {
    AppTheme {
        Card(modifier = Modifier.fillMaxWidth(), elevation = 2.dp) {
            Column {
                card.links.forEachIndexed { i, link ->
                    if (i > 0) Divider()
                    Text(
                        text = link.title.orEmpty(),
                        color = ThemeColors.midBlue,
                        style = AppTypography.body,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { click(link) }
                            .padding(horizontal = 16.dp, vertical = 14.dp)
                    )
                }
            }
        }
    }
}

/** The head of a document folder: its name, its status line in the status color, a description. */
@Composable
internal fun DashboardFolderHeader(header: CardModel.FolderHeaderFragment) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(text = header.title.orEmpty(), color = ThemeColors.darkText, style = MaterialTheme.typography.h4)
        header.subtitle?.let {
            Text(
                text = it,
                color = header.subtitleColor?.let { c -> Color(hexToColorInt(c)) } ?: ThemeColors.midBlue,
                style = AppTypography.body
            )
        }
        header.description?.let {
            Text(text = it, color = MaterialTheme.colors.onSurface, style = AppTypography.caption)
        }
    }
}

/** The "add a document" row: its icon and text; a tap runs [click]. */
@Composable
internal fun addDocPane(pane: CardModel.AddDocPane, click: () -> Unit) {
    AppTheme {
        Card(modifier = Modifier.fillMaxWidth().clickable(onClick = click), elevation = 2.dp) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                pane.icon?.takeIf { iconResourceId(it) != 0 }?.let {
                    Icon(
                        imageVector = ImageVector.vectorResource(id = iconResourceId(it)),
                        contentDescription = iconDescription(it),
                        tint = ThemeColors.midBlue
                    )
                }
                Text(
                    text = pane.text.orEmpty(),
                    color = ThemeColors.midBlue,
                    style = AppTypography.body,
                    modifier = Modifier.padding(start = 12.dp)
                )
            }
        }
    }
}

/** A divider line; a Divider card with show = false draws nothing. */
@Composable
internal fun divider(card: CardModel.Divider = CardModel.Divider(show = true)) {
    if (card.show) Divider(modifier = Modifier.padding(vertical = 8.dp))
}

/** The document card, called with its tap handler named onItemSelected. */
@Composable
fun DashboardDocumentCard(document: CardModel.Document, onItemSelected: () -> Unit) =
    DashboardDocumentCard(document, click = { onItemSelected() })

/** The dashboard list, called with its cards as `items` and its tap handler as `onItemClick`. */
@Composable
fun dashboardList(items: List<CardModel>, onItemClick: (CardModel) -> Unit) = DashboardList(items = items, click = onItemClick)

/** The dashboard list, called with its cards as `dashboardItems` and its tap handler as `onInsertCard`. */
@Composable
fun DashboardList(dashboardItems: List<CardModel>, modifier: Modifier = Modifier, onInsertCard: (CardModel) -> Unit) =
    DashboardList(items = dashboardItems, modifier = modifier, click = onInsertCard)
