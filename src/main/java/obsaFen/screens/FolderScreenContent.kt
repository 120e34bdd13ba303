/*
 * Lays out folder cards above a full-width submit button and returns the layout as a composable
 * lambda. The button's enabled flag and label both come from drafts and itemsClickable in the
 * given state.
 */
package obsaFen.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.widgets.SNUIButton
import borrower.dashboard.state.DashboardFolderScreenState
import cards.CardModel
import com.ralmetia.loans.client.s__27013.R
import dashboard.ui.DashboardList

// Folder items above a submit button that is pinned to the bottom.
internal fun FolderScreenContent(
    folderScreenState: DashboardFolderScreenState,
    onItemClick: (CardModel) -> Unit,
    onSubmit: () -> Unit,
): @Composable () -> Unit = {
    ConstraintLayout(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The list's constraints use the button's reference, so both references are created before
        // either child is placed.
        val (items, submitButton) = createRefs()

        DashboardList(
            dashboardItems = withoutDuplicateFolders(folderScreenState.dashboardItems),
            modifier = Modifier.constrainAs(items, FolderListConstraints(submitButton)),
            onInsertCard = FolderListItemClick(onItemClick),
        )

        // The button is enabled only when items are clickable and at least one draft exists. For
        // example, clickable with 0 drafts gives false and clickable with 2 drafts gives true.
        val buttonEnabled = if (folderScreenState.itemsClickable) {
            folderScreenState.drafts.isNotEmpty()
        } else {
            // This branch runs only when itemsClickable is false, so it always yields false.
            folderScreenState.itemsClickable
        }

        SNUIButton(
            modifier = Modifier
                .padding(16.dp)
                .constrainAs(submitButton) {
                    bottom.linkTo(parent.bottom)
                },
            onClick = {
                onSubmit()
            },
            text =
                if (folderScreenState.drafts.isEmpty()) {
                    LocalContext.current.getString(R.string.submit)
                } else {
                    // With 2 drafts, submit_multiple is formatted with 2. The plain submit label
                    // shows only while drafts is empty, which is also when the button is disabled.
                    LocalContext.current.getString(R.string.submit_multiple, folderScreenState.drafts.size)
                },
            enabled = buttonEnabled,
            fillMaxWidth = true,
        )
    }
}
