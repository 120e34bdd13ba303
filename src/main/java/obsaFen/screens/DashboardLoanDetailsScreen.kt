/*
 * Shows a borrower's loan details. The public overload starts a load on entry and passes the view
 * model's state and actions to a private overload that only renders. That renderer puts a titled
 * top bar over a pull-to-refresh list of dashboard cards. Pulling to refresh repeats the same
 * getDashboardLoanDetails load used on entry, and the list's onInsertCard callback passes the card
 * to focusLoan.
 */
package obsaFen.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.scaffold.SNUIScaffold
import app.scaffold.SNUIScaffoldState
import snui.ui.theme.SNUITheme
import borrower.dashboard.state.DashboardScreenState
import app.loan.mapping2.BorrowerDashboardViewModel
import cards.CardModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.ralmetia.loans.client.s__27013.R
import dashboard.ui.DashboardList

@Composable
fun DashboardLoanDetailsScreen(
    vm: BorrowerDashboardViewModel,
    onBackPress: () -> Unit,
    content: (@Composable () -> Unit)? = null,
) {
    val state = vm.state
    // The constant null key makes the load run once when this enters composition, not on each
    // recomposition, so later reloads come only from the swipe gesture.
    LaunchedEffect(null) {
        vm.getDashboardLoanDetails()
    }

    DashboardLoanDetailsScreen(
        state = state,
        onLoanSelected = vm::focusLoan,
        onReload = vm::getDashboardLoanDetails,
        onBackPress = onBackPress,
        content = content,
    )
}

@Composable
private fun DashboardLoanDetailsScreen(
    state: DashboardScreenState,
    onLoanSelected: (CardModel) -> Unit,
    onReload: () -> Unit,
    onBackPress: () -> Unit,
    content: (@Composable () -> Unit)? = null,
) {
    SNUITheme {
        SNUIScaffold(
            scaffoldState = SNUIScaffoldState(
                topBar = TopBarConfig(
                    title = LocalContext.current.getString(R.string.loan_details),
                    onNavClick = { onBackPress() },
                    actions = { content?.invoke() },
                ),
            ),
        ) {
            SwipeRefresh(
                state = rememberSwipeRefreshState(state.isRefreshing),
                onRefresh = { onReload() },
                modifier = Modifier.fillMaxWidth(),
            ) {
                DashboardList(
                    dashboardItems = state.dashboardItems,
                    onInsertCard = { onLoanSelected(it) },
                )
            }
        }
    }
}
