/*
 * Builds the folder screen from a BorrowerDashboardViewModel. DashboardFolderScreen starts the
 * folder load and maps ViewModel methods onto plain callbacks. DashboardFolderContent then chooses
 * what to show from DashboardFolderScreenState, and FolderScreenList wraps the folder content in a
 * toolbar scaffold with pull-to-refresh. While hasDrafts is true, an exit dialog replaces the
 * list. groupEntries is a separate helper that collapses grouped documents onto their group head.
 */
package obsaFen.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import app.scaffold.SNUIScaffold
import app.scaffold.SNUIScaffoldState
import app.loan.mapping2.BorrowerDashboardViewModel
import borrower.dashboard.state.DashboardFolderScreenState
import cards.CardModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.ralmetia.snui.widget.SNUIToolbarState
import snui.ui.theme.SNUITheme

/**
 * Top-level composable for the Dashboard Folder screen.
 *
 * @param vm          Scoped ViewModel.
 * @param screenTitle The folder name to load.
 * @param onBackPress Pops navigation to the previous screen.
 * @param content     Optional slot rendered in the toolbar center.
 */
@Composable
fun DashboardFolderScreen(
    vm: BorrowerDashboardViewModel,
    screenTitle: String?,
    onBackPress: () -> Unit,
    content: @Composable (() -> Unit)? = null
) {
    val screenState = vm.screenState

    // Keyed on screenTitle, so the load runs on first composition and again only when the title
    // changes; a null title is coerced the same way as in onRetry.
    LaunchedEffect(screenTitle) { vm.loadDashboardFolder(screenTitle ?: "") }

    // The back paths differ: onBackPress, used by the exit dialog, also calls setHasDrafts(false),
    // while onNavBack, used by the toolbar icon, only clears the folder. onCancel calls
    // submitDrafts, and onAdd calls toggleFolderView.
    DashboardFolderContent(
        screenState = screenState,
        onItemClick = vm::setSelectedDraft,
        onRetry = { vm.loadDashboardFolder(screenTitle ?: "") },
        onCancel = vm::submitDrafts,
        onAdd = vm::toggleFolderView,
        onBackPress = { vm.clearFolder(); vm.setHasDrafts(false); onBackPress() },
        onNavBack = { vm.clearFolder(); onBackPress() },
        content = content
    )
}

@Composable
internal fun DashboardFolderContent(
    screenState: DashboardFolderScreenState,
    onItemClick: (item: CardModel) -> Unit,
    onRetry: () -> Unit,
    onCancel: () -> Unit,
    onAdd: () -> Unit,
    onBackPress: () -> Unit,
    onNavBack: () -> Unit,
    content: @Composable (() -> Unit)? = null
) {
    // Rebuilt on every recomposition; the title is empty, so only the optional center slot shows.
    val toolbarState = SNUIToolbarState(
        navIconClick = { onNavBack() },
        title = "",
        centerContent = { content?.invoke() }
    )

    SNUITheme {
        // Shown on top of whichever branch below is active; dismissing and pressing cancel both
        // call onDismiss, and a null handler makes that tap do nothing.
        if(screenState.showDeleteDialog) {
            AlertDialog(
                onDismissRequest = { screenState.onDismiss?.invoke() },
                confirmButton = {
                    TextButton(
                        onClick = { screenState.onDeleteDraft?.invoke() }
                    ) {
                        DocDialogComposables.deleteButton(this)
                    }
                },
                dismissButton = {
                    TextButton(
                        onClick = { screenState.onDismiss?.invoke() }
                    ) {
                        DocDialogComposables.cancelButton(this)
                    }
                },
                text = DocDialogComposables.deleteText
            )
        }

        if (screenState.hasDrafts) {
            ExitDocUploadDialog(screenState.drafts.size,
                onDismiss =  { onAdd() },
                onExit =  { onBackPress() }
            )
        }else {
            FolderScreenList(
                screenState = screenState,
                toolbarState = toolbarState,
                onItemClick = onItemClick,
                onRetry = onRetry,
                onCancel = { onCancel() }
            )
        }
    }
}

@Composable
internal fun FolderScreenList(
    screenState: DashboardFolderScreenState,
    toolbarState: SNUIToolbarState,
    onItemClick: (item: CardModel) -> Unit,
    onRetry: () -> Unit,
    onCancel: () -> Unit,
) {
    SNUIScaffold(
        scaffoldState = SNUIScaffoldState(
            snuiToolbarState = toolbarState
        )) {
        // Pulling down calls onRetry, which reloads the folder; the indicator follows
        // isRefreshing.
        SwipeRefresh(
            state = rememberSwipeRefreshState(screenState.isRefreshing),
            onRefresh = { onRetry() },
            modifier = Modifier.fillMaxSize()
        ) {
            FolderScreenContent(
                screenState = screenState,
                onItemClick = onItemClick,
                onCancel = onCancel,
            )
        }
    }
}

/**
 * Drops hidden entries and replaces every other entry with a copy of the first
 * group head that shares its non-empty group key, marking that head as grouped.
 */
internal fun List<CardModel>.groupEntries(): List<CardModel> {
    // For example, [A head with key k, B with key k, C hidden] yields [copy of A, copy of A] and
    // sets A.isGrouped. A head matches itself, and hidden heads can still be matched.
    val result = ArrayList<CardModel>()
    map { item ->
        if (item is CardModel.Document && item.isHidden) {
            Unit
        } else {
            var card: CardModel = item
            // Non-document cards pass through unchanged.
            if (item is CardModel.Document) {
                val match = firstOrNull {
                    it is CardModel.Document && it.isGroupHead && !it.groupKey.isNullOrEmpty() && it.groupKey == item.groupKey
                }
                if (match != null) {
                    // The copy is taken before isGrouped is set on the original, which mutates an
                    // element of the receiver list.
                    card = (match as CardModel.Document).copy()
                    (this[indexOf(match)] as CardModel.Document).isGrouped = true
                }
            }
            result.add(card)
        }
    }
    return result.toList()
}
