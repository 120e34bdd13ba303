/*
 * Shows dashboard cards in a lazily composed vertical list and picks a composable for each item by
 * its CardModel subtype. Cards that react to taps hand their own model back through the one click
 * callback, so the caller tells taps apart by the model it receives.
 */
package dashboard.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cards.CardModel

@Composable
fun DashboardList(
    items: List<CardModel>,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    click: (CardModel) -> Unit,
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Each row reads its model by position in items, and any subtype not matched below renders
        // nothing.
        items(items.size) { index ->
            when (val item = items[index]) {
                is CardModel.Title -> dashboardTitle(item)
                is CardModel.TaskCard -> DashboardTaskCard(item) {
                    // The lambda captures this row's item, so the callback gets the tapped model
                    // rather than an index.
                    click(item)
                }
                is CardModel.SmallButton -> DashboardSmallButton(item) {
                    click(item)
                }
                is CardModel.ExpansionCard -> DashboardExpansionCard(item) {
                    click(item)
                }
                is CardModel.QuickLinkCard -> dashboardQuickLinkCard(item, click)
                is CardModel.FolderHeaderFragment -> DashboardFolderHeader(item)
                is CardModel.AddDocPane -> addDocPane(item) {
                    // Follows the same pattern as the cards above: the pane's tap reports its own
                    // model through click.
                    click(item)
                }
                is CardModel.Document -> DashboardDocumentCard(item, onItemSelected = {
                    click(item)
                })
                is CardModel.Divider -> divider()
                is CardModel.Spacer -> Spacer(modifier = Modifier.height(item.space.dp))
                else -> {}
            }
        }
    }
}
