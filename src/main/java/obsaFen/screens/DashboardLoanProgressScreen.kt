/*
 * Shows the borrower's loan progress as a pull-to-refresh card list, with data loaded and held by
 * the view model. The public composable starts the first load, reads the current state and wires
 * item clicks, refresh and back press to the view model or the caller. The private content
 * composable only renders what it is given.
 */
package obsaFen.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.loan.mapping2.BorrowerDashboardViewModel
import borrower.dashboard.state.DashboardScreenState
import app.scaffold.SNUIScaffold
import app.scaffold.SNUIScaffoldState
import cards.CardModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.ralmetia.snui.widget.SNUIToolbarState
import dashboard.ui.dashboardList
import snui.ui.theme.SNUITheme

@Composable
fun DashboardLoanProgressScreen(
    vm: BorrowerDashboardViewModel,
    onBackPress: () -> Unit,
    content: @Composable (() -> Unit)? = null
) {
    // Load loan progress
    LaunchedEffect(Unit) {
        vm.getDashboardLoanProgress()
    }
    
    // Fetch state
    val state = vm.getLoanListState()

    // The content receives plain callbacks rather than the view model, so it depends only on the
    // state and lambdas passed in.
    DashboardLoanProgressContent(
        state = state,
        onItemClick = { item ->
            vm.setSelectedDraft(item)
        },
        onRetry = {
            vm.getDashboardLoanProgress()
        },
        onBack = {
            onBackPress()
        },
        content = content,
    )
}

@Composable
private fun DashboardLoanProgressContent(
    state: DashboardScreenState,
    onItemClick: (CardModel) -> Unit,
    onRetry: () -> Unit,
    onBack: () -> Unit,
    content: @Composable (() -> Unit)? = null,
) {
    SNUITheme {
        // The optional content slot fills the toolbar centre; when it is null, the centre stays
        // empty.
        SNUIScaffold(
            state = SNUIScaffoldState(
                toolbarState = SNUIToolbarState(
                    title = LocalContext.current.getString(com.ralmetia.loans.client.app.R.string.loan_progress),
                    navIconClick = {
                        onBack()
                    },
                    centerContent = {
                        content?.invoke()
                    }),
            )
        ) {
            // Pull to refresh reloads the loan progress
            val swipeRefreshState = rememberSwipeRefreshState(state.loading)
            // A pull calls onRetry, which repeats the initial load call on the view model.
            SwipeRefresh(
                state = swipeRefreshState,
                onRefresh = {
                    onRetry()
                },
                modifier = Modifier.fillMaxSize(),
            ) {
                val items = state.dashboardItems
                // Each tapped card is passed to vm.setSelectedDraft.
                dashboardList(
                    items = items,
                    onItemClick = { item ->
                        onItemClick(item)
                    },
                )
            }
        }
    }
}
