/*
 * Builds a nested navigation graph, entered through the main route, whose screens and bottom
 * sheets all share one BorrowerDashboardViewModel. The full-screen destinations render a dashboard
 * screen and then report through onChange whether they are the root screen, so only the main route
 * passes true. The disclosure and add-document sheets reach the host activity's first fragment,
 * cast it to a handler interface, and hand their work to it. The add-document sheet pops itself
 * off the back stack before calling the handler, while the disclosure sheet pops when its own
 * callback fires.
 */
package obsaFen.screens

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import app.json2.DateFormats
import app.json2.findAppCompatActivity
import app.loan.Folder
import app.loan.LoanEntityType
import app.loan.LoanReference
import app.borrower.BorrowerContext
import app.loans.DocumentCallbacks
import app.loan.mapping2.BorrowerDashboardViewModel
import borrower.dashboard.state.BorrowerContextState
import cards.CardModel
import com.google.accompanist.navigation.material.bottomSheet
import com.ralmetia.borrower.obsaFen.controllers.BorrowerObsaFenActivity
import com.ralmetia.loans.client.dialogs.DisclosureAssignmentBottomSheet
import com.ralmetia.loans.client.resources.R
import com.ralmetia.snui.widget.DrawerContentState
import java.util.Calendar
import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
@ExperimentalMaterialApi
@OptIn(com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi::class)
fun NavGraphBuilder.registerBorrowerDashboard(
    vm: BorrowerDashboardViewModel,
    navController: NavController,
    drawerContentState: DrawerContentState,
    onChange: (isRootScreen: Boolean) -> Unit,
    onBackPress: () -> Unit,
    content: (@Composable () -> Unit)?
) {
    navigation(startDestination = Route.MainRoute.route, route = "borrower_dashboard") {
        composable(Route.MainRoute.route) {
            DashboardMainScreen(vm = vm, drawerContentState = drawerContentState)
            // This runs on every composition of this destination, after the screen content, so the
            // host is told again each time it recomposes.
            onChange(true)
        }
        composable(Route.CompletedTasksRoute.route) {
            DashboardCompletedTasksScreen(vm = vm, onBackPress = onBackPress, content = content)
            onChange(false)
        }
        composable(Route.LoanProgressRoute.route) {
            DashboardLoanProgressScreen(vm = vm, onBackPress = onBackPress, content = content)
            onChange(false)
        }
        composable(Route.LoanDetailsRoute.route) {
            DashboardLoanDetailsScreen(vm = vm, onBackPress = onBackPress, content = content)
            onChange(false)
        }
        composable(Route.FolderRoute.route) {
            // The folder guid comes from the route argument, and a missing argument is passed on
            // as null.
            val folderGuid: String? = it.arguments?.getString("folderGuid")
            DashboardFolderScreen(
                vm,
                if (folderGuid == "empty") "" else folderGuid, // the "empty" placeholder maps to an empty guid
                onBackPress = onBackPress,
                content = content
            )
            onChange(false)
        }
        // These two routes render fixed content from EmptyContentComposables and, unlike the other
        // full-screen routes, never call onChange.
        composable(Route.LoanAppRoute.route, content = EmptyContentComposables.firstEmptyContent)
        composable(Route.BorrowerTaskRoute.route, content = EmptyContentComposables.secondEmptyContent)
        composable(Route.WebViewRoute.route) {
            // A missing url argument becomes an empty string rather than null.
            val url = it.arguments?.getString("url") ?: ""
            DashboardProfileLinkWebView(url)
            onChange(false)
        }

        bottomSheet(Route.DisclosureRoute.route) {
            // Picks the task card whose assignment guid equals the "assignment" route argument,
            // then reads that card's assignment, which may itself be null.
            val assignment =
                (vm.loanListState.cards.find { card -> (card is CardModel.TaskCard) && card.assignment?.guid == it.arguments?.getString(
                    "assignment"
                ) } as CardModel.TaskCard).assignment
            val activity =
                findAppCompatActivity(LocalContext.current) as BorrowerObsaFenActivity //reference to underlying activity
            // The handler is whichever fragment comes first in the activity's fragment manager, so
            // that fragment must implement RequestHandler for this cast to hold.
            val requestHandler =
                activity.supportFragmentManager.fragments.first() as DisclosureAssignmentBottomSheet.RequestHandler
            // Nothing is shown for a null assignment; once the sheet finishes, its callback pops
            // this destination off the back stack.
            assignment?.let {
                showBottomSheet(assignment, requestHandler) {
                    navController.popBackStack()
                }
            }
        }

        bottomSheet(Route.AddDocRoute.route) {
            // Takes the current state snapshot; when it has no borrower context, a default
            // BorrowerContext is used instead.
            val borrowerContext =
                vm.uiState.collectAsState().readDocState().borrowerContext ?: BorrowerContext()
            val folderGuid = vm.folderGuid ?: ""
            // Without a stored title, the folder is named with the new_scan string, filled in with
            // today's date as formatted by DateFormats.
            val folderTitle =
                vm.folderTitle ?: LocalContext.current.getString(
                    R.string.new_scan,
                    DateFormats.formatDate(Calendar.getInstance().time)
                )
            // At most one reference is set: a LOAN context with guid g gives loanReference(LOAN,
            // g) and a null loanAppReference, a LOAN_APP context gives the reverse, and any other
            // context type leaves both null.
            val folder = Folder(
                folderGuid = folderGuid,
                folderTitle = folderTitle,
                loanReference = if (borrowerContext.contextType == BorrowerContext.ContextType.LOAN) LoanReference(
                    LoanEntityType.LOAN, borrowerContext.guid
                ) else null,
                loanAppReference = if (borrowerContext.contextType == BorrowerContext.ContextType.LOAN_APP) LoanReference(
                    LoanEntityType.LOAN_APP, borrowerContext.guid
                ) else null
            )
            val activity =
                findAppCompatActivity(LocalContext.current) as BorrowerObsaFenActivity //reference to underlying activity
            // As with the disclosure sheet, the first fragment must implement DocumentCallbacks.
            val docHandler =
                activity.supportFragmentManager.fragments.first() as DocumentCallbacks
            // Each option pops the sheet first and then passes the same folder to the handler
            // along with a tag string; sendFile and phoneGallery pass the same tag.
            addDocBottomSheet(
                takePicture = {
                    navController.popBackStack()
                    docHandler.uploadLocalPhoto(folder, "DOCS_add_new_take_picture")
                },
                sendFile = {
                    navController.popBackStack()
                    docHandler.scanDoc(folder, "DOCS_add_new_send_file")
                },
                phoneGallery = {
                    navController.popBackStack()
                    docHandler.selectFromGallery(folder, "DOCS_add_new_send_file")
                }
            )
        }

        // The edit-draft sheet gets its content from BottomSheetContent, which receives the view
        // model and the navController.
        bottomSheet(
            Route.EditDraftRoute.route, content = BottomSheetContent(vm, navController)
        )
    }
}

/**
 * Returns the snapshot's current value; because the caller reads it during composition, the caller
 * recomposes whenever uiState emits.
 */
private fun State<BorrowerContextState>.readDocState(): BorrowerContextState {
    return this.value
}
