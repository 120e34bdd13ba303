package obsaFen.screens

import androidx.compose.material.DrawerValue
import androidx.compose.material.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import app.loan.mapping2.BorrowerDashboardViewModel
import borrower.dashboard.state.DashboardScreenState
import cards.CardModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import com.ralmetia.snui.widget.DrawerContentState
import com.ralmetia.snui.widget.SNUIToolbarState
import dashboard.ui.dashboardList
import kotlinx.coroutines.launch
import snui.ui.theme.SNUITheme
import app.scaffold.SNUIScaffold
import app.scaffold.SNUIScaffoldState

@Composable
fun DashboardMainScreen(
    vm: BorrowerDashboardViewModel,
    drawerContentState: DrawerContentState
) {

    // The load waits for the borrower context the activity validates (the loan it was opened for,
    // e.g. by a push): loaded before it, the dashboard would be the default loan's. It runs once per
    // context; leaving and re-entering composition runs it again.
    val borrowerContext = vm.uiState.collectAsState().value.borrowerContext
    LaunchedEffect(key1 = borrowerContext) {
        if (borrowerContext != null) vm.getDashboardMain()
    }

    val state = vm.loanListState

    DashboardContent(
        state = state,
        drawerContentState = drawerContentState,
        onItemClick = { item -> vm.setSelectedDraft(item) },
        onRefresh = vm::getDashboardMain
    )
}

@Composable
private fun DashboardContent(
    state: DashboardScreenState,
    drawerContentState: DrawerContentState,
    onItemClick: (CardModel) -> Unit,
    onRefresh: () -> Unit
) {

    // Remembered so the drawer keeps its open or closed position across recompositions.
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val coroutineScope = rememberCoroutineScope()


    SNUITheme {
        SNUIScaffold(
            state = SNUIScaffoldState(
                drawerState = drawerState,
                drawerContentState = drawerContentState,
                toolBarState = SNUIToolbarState(
                    visible = true,
                    title = "",
                    onBackPress = {
                        // The back action closes the navigation drawer
                        coroutineScope.launch {
                            // close() suspends while the drawer animates, so it needs a scope tied
                            // to this composition.
                            drawerState.close()
                        }
                    }),
            )
        ) {
            // The pull indicator shows while loading is true; a pull reruns getDashboardMain, the
            // same load as on first entry.
            SwipeRefresh(
                state = rememberSwipeRefreshState(state.loading),
                onRefresh = onRefresh,
                modifier = Modifier.fillMaxSize()
            ) {
                dashboardList(
                    items = state.dashboardItems,
                    onItemClick = { onItemClick(it) }
                )
            }
        }
    }


}
