/*
 * Renders the edit-draft bottom sheet for one navigation destination. It reads a timestamp from
 * the back stack entry's arguments and finds the document card with that timestamp in the view
 * model. It then wires the title change, review, select and delete actions to that document.
 * Delete first asks the view model for a confirmation dialog: confirming deletes the draft and
 * pops the sheet, and cancelling dismisses the dialog.
 */
package obsaFen.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import app.loan.mapping2.BorrowerDashboardViewModel

/**
 * Implements the composable function type (ColumnScope, NavBackStackEntry) -> Unit, so an instance
 * can be passed wherever content of that shape is expected.
 */
class BottomSheetContent(
    private val viewModel: BorrowerDashboardViewModel,
    private val navController: androidx.navigation.NavController,
): @Composable (ColumnScope, NavBackStackEntry) -> Unit {



    @Composable
    override fun invoke(bottomSheet: ColumnScope, args: NavBackStackEntry) {
        showContent(bottomSheet = bottomSheet, args = args)
    }

    @Composable
    private fun showContent(bottomSheet: ColumnScope, args: NavBackStackEntry) {
        val context = LocalContext.current

        val bundle = args.arguments
        // A missing bundle or key gives null, which then matches only a card whose document
        // timestamp is also null.
        val timestamp = bundle?.getString("timestamp")

        // Card whose document has the timestamp passed in the route arguments
        val cardModel = viewModel.documentCards.firstOrNull {
            it.docData?.timestamp == timestamp
        }

        val cDocument = cardModel?.docData





        // No matching document means nothing to edit, so the sheet is closed through
        // navController.popBackStack() rather than shown empty.
        cDocument?.let {
             EditDraftBottomSheet(
                document = cDocument,
                doTitleChangeAction = TitleChangeAction(viewModel,cDocument),
                openDocReview = OpenDocReviewAction(context, cDocument),
                selectDocAction = SelectDocAction(viewModel, navController, cDocument),
                deleteDocument = {
                    viewModel.refreshScreen(
                            showDialogue = true,
                            onSuccess = {
                                viewModel.deleteDraft(cDocument)
                                navController.popBackStack()
                            },
                            onCancel = {
                                viewModel.dismissDialog()
                            }
                    )
                }
             )
        }?:LaunchedEffect(args) {
            // Pops only while this entry is still on top, so an entry that another destination has
            // already replaced does not pop an unrelated screen; keying on args runs the effect
            // once per entry.
            if (navController.currentBackStackEntry?.id == args.id) {
                navController.popBackStack()
            }
        }

    }
}
