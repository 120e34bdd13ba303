/*
 * Builds the dashboard screen as a composable function object driven by the fragment's view model.
 * It collects the view model's state flows, and for each one it runs a LaunchedEffect keyed on the
 * current value, so a fragment-aware helper restarts whenever that value changes. It also keeps
 * the system bar colours in step with the bottom sheet and shows a borrower-context banner or a
 * blocking dialog. Last, it lays out the bottom-sheet scaffold with the shared navigator, drawer
 * state and dialog.
 */
package com.ralmetia.borrower.obsaFen.controllers

import androidx.compose.material.AlertDialog
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.rememberBottomSheetNavigator
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.app.R
import dashboard.BottomSheetLayout
import dashboard.DashboardDrawerState
import dashboard.SnackbarItem
import dashboard.SnackbarMessage
import app.borrower.BorrowerContext
import theme.AppTheme

internal class DashboardContent(
    private val fragment: BorrowerObsaFenFragment
) : @Composable () -> Unit {
    @Composable
    @OptIn(ExperimentalMaterialNavigationApi::class, ExperimentalMaterialApi::class)
    private fun renderContent() {
        val bottomSheetNavigator = rememberBottomSheetNavigator()
        // The nav controller is built around the same bottom sheet navigator that
        // BottomSheetLayout receives below, so both must share this one instance.
        val navigator = rememberNavController(bottomSheetNavigator)
        rememberCoroutineScope()
        val viewModel = fragment.viewModelOf()

        val selectedDraft = viewModel.selectedDraft.collectAsState()
        // LaunchedEffect takes the helper instance as its effect block. When the key changes, the
        // running coroutine is cancelled and a new one starts.
        LaunchedEffect(selectedDraft.value, DashboardNavigateCoroutine(fragment, navigator, selectedDraft))
        val loading = viewModel.loading.collectAsState()
        LaunchedEffect(loading.value, DashboardBackPressCoroutine(navigator, fragment, loading))
        // This effect reruns whenever a recomposition sees a different current destination.
        LaunchedEffect(navigator.currentDestination, DashboardRefreshCoroutine(navigator, fragment))
        val message = viewModel.message.collectAsState()
        LaunchedEffect(message.value, DashboardMessageCoroutine(fragment, navigator, message))

        // System bar colors follow the bottom sheet visibility
        val systemUiController = rememberSystemUiController()
        val sheetVisible = bottomSheetNavigator.navigatorSheetState.isVisible
        val statusBarColor = AppTheme.colors.statusBar
        val scrimColor = ModalBottomSheetDefaults.scrimColor
        SideEffect(
            remember(systemUiController, statusBarColor, sheetVisible, scrimColor) {
                DashboardPositionLambda(systemUiController, statusBarColor, sheetVisible, scrimColor)
            }
        )

        // The drawer state is created once and shared with the snackbar effect, the dismiss lambda
        // and the scaffold. The cast throws ClassCastException if the host activity is not an
        // SNAppCompatActivity.
        val drawerState = remember {
            mutableStateOf(
                DashboardDrawerState(
                    false,
                    null,
                    true,
                    (fragment.requireActivity() as SNAppCompatActivity)
                        .createDrawer().buildItems(R.drawable.sn_icon_document_check)
                )
            )
        }
        // This is built once and reused across recompositions, then handed to the scaffold.
        val loadingDialog = remember {
            (fragment.requireActivity() as SNAppCompatActivity).drawerBuilder
                .buildDrawer(fragment.requireActivity() as SNAppCompatActivity)
        }
        val items = viewModel.snackbars.collectAsState()
        LaunchedEffect(items.value, DashboardItemsCoroutine(items, drawerState, fragment))

        val state = viewModel.uiState.collectAsState()
        if (state.value.contextChanged) {
            // A null context has no contextType, so it falls to the generic string with a null
            // title. Only a LOAN context uses the loan wording.
            val contextText = if (state.value.borrowerContext?.contextType == BorrowerContext.ContextType.LOAN) {
                fragment.getString(R.string.borrower_context_viewing_loan, state.value.borrowerContext?.title)
            } else {
                fragment.getString(R.string.borrower_context_viewing, state.value.borrowerContext?.title)
            }
            val snackbarMessage = SnackbarMessage(
                message = contextText,
                label = "X",
                type = SnackbarMessage.Type.OLD
            )
            // Remembering this per drawer-state holder gives the snackbar a stable dismiss
            // callback.
            val dismiss = remember(drawerState) { DashboardDismissLambda(drawerState) }
            // Queued once each time the banner flag is set or the context changes, not on every
            // recomposition.
            LaunchedEffect(state.value.borrowerContext, contextText) {
                viewModel.showSnackbar(SnackbarItem(snackbarMessage, onDismiss = dismiss, onAction = { }))
            }
        }
        // An empty onDismissRequest plus DialogProperties(false, false) blocks both back-press and
        // outside-click dismissal. The dialog stays on screen until contextInvalid becomes false.
        if (state.value.contextInvalid) {
            // Not dismissable: its button opens the borrower context picker to choose another
            // context.
            AlertDialog(
                onDismissRequest = { },
                confirmButton = { DashboardScaffoldContent(fragment)() },
                title = { DashboardTitleText(fragment)() },
                text = { DashboardSubjectText(fragment)() },
                properties = DialogProperties(false, false)
            )
        }
        BottomSheetLayout(
            bottomSheetNavigator,
            // Called inside a lambda (a class implementing a composable function type has no invoke(Composer, Int) bridge).
            content = { DashboardScaffoldComposable(drawerState, navigator, fragment, loadingDialog)() }
        )
    }

    @Composable
    override fun invoke() {
        renderContent()
    }
}
