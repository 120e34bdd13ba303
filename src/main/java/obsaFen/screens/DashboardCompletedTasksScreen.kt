/*
 * Shows completed loan tasks: the public composable fetches them once on first display and passes
 * the view model's list state and callbacks to a private stateless overload. That overload draws a
 * themed scaffold with a toolbar and a pull-to-refresh list; refreshing repeats the same fetch and
 * tapping a card hands it to the view model's selection method.
 */
package obsaFen.screens

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.scaffold.SNUIScaffold
import app.scaffold.SNUIScaffoldState
import app.loan.mapping2.BorrowerDashboardViewModel
import borrower.dashboard.state.DashboardScreenState
import cards.CardModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.ralmetia.loans.client.s__27013.R
import com.ralmetia.snui.widget.SNUIToolbarState
import dashboard.ui.dashboardList
import snui.ui.theme.SNUITheme

@Composable
fun DashboardCompletedTasksScreen(
    vm: BorrowerDashboardViewModel,
    onBackPress: () -> Unit,
    content: @Composable (() -> Unit)? = null
) {
    val state = vm.loanListState

    // Keyed on a constant, this effect runs once when the screen enters composition and is not
    // relaunched on recomposition.
    LaunchedEffect(null) {
        vm.getDashboardCompletedLoanTasks()
    }

    DashboardCompletedTasksScreen(
        state = state,
        onItemClick = { item ->
            vm.setSelectedDraft(item)
        },
        onRetry = vm::getDashboardCompletedLoanTasks,
        onBackPress = onBackPress,
        content = content
    )
}

@Composable
private fun DashboardCompletedTasksScreen(
    state: DashboardScreenState,
    onItemClick: (CardModel) -> Unit,
    onRetry: () -> Unit,
    onBackPress: () -> Unit,
    content: @Composable (() -> Unit)? = null
) {

    SNUITheme {

        val ctx = LocalContext.current
        val title = ctx.getString(R.string.completed_tasks)

        // Keyed on onBackPress, so the toolbar keeps the same lambda until a different callback is
        // passed.
        val navIconClick = remember(onBackPress) {
            { onBackPress() }
        }

        SNUIScaffold(
            state = SNUIScaffoldState(
                snuiToolbarState = SNUIToolbarState(
                    navIconClick = navIconClick,
                    title = title,
                    centerContent = { content?.invoke() }
                ),
            ),
            content = { _ ->
                SwipeRefresh(
                    state = rememberSwipeRefreshState(state.loading),
                    onRefresh = { onRetry() },
                    modifier = Modifier.fillMaxSize(),
                    content = {
                        dashboardList(
                            items = state.dashboardItems,
                            onItemClick = { onItemClick(it) }
                        )
                    }
                )
            }
        )
    }
}
