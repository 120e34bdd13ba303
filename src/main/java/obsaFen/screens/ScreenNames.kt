/*
 * Adapter functions and extension properties that let the dashboard screens call scaffold,
 * toolbar, sheet and folder pieces by other parameter names. Each adapter only renames parameters
 * and forwards with named arguments. Several share the name of what they forward to and are told
 * apart by their parameter lists. The properties at the end map the dashboard states, document
 * cards and theme onto the names the screens read.
 */
package obsaFen.screens

import androidx.compose.material.Colors
import androidx.compose.material.DrawerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import app.document.Document
import app.loan.Folder
import app.loan.LoanReference
import app.loan.mapping2.BorrowerDashboardViewModel
import app.loans.DocumentCallbacks
import app.scaffold.SNUIScaffoldState
import borrower.dashboard.state.DashboardFolderScreenState
import borrower.dashboard.state.DashboardScreenState
import cards.CardModel
import com.ralmetia.snui.widget.SNUIDrawerContentState
import com.ralmetia.snui.widget.SNUIToolbarState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import snui.ui.theme.CurrentTheme
import snui.ui.theme.ThemeColors

// The Compose dashboard's screens call the SNUI scaffold, the dashboard's states and the document
// folder by the names below; each forwards to the piece of the same meaning.

/** A scaffold state with a toolbar and the side menu's drawer. */
internal fun SNUIScaffoldState(
    drawerState: DrawerState,
    drawerContentState: SNUIDrawerContentState,
    toolBarState: SNUIToolbarState
) = SNUIScaffoldState(
    snuiToolbarState = toolBarState,
    snuiDrawerContentState = drawerContentState,
    drawerState = drawerState
)

/** A scaffold state with just a toolbar. */
internal fun SNUIScaffoldState(toolbarState: SNUIToolbarState) = SNUIScaffoldState(snuiToolbarState = toolbarState)

/** A scaffold state with just a toolbar (its top bar). */
internal fun SNUIScaffoldState(topBar: SNUIToolbarState, showToolbar: Boolean = true) =
    SNUIScaffoldState(showToolbar = showToolbar, snuiToolbarState = topBar)

/** A toolbar with [title] whose back button runs [onBackPress]; shown when [visible]. */
internal fun SNUIToolbarState(visible: Boolean, title: String, onBackPress: () -> Unit) =
    SNUIToolbarState(hasNavIcon = visible, title = title, navIconClick = onBackPress)

/** A toolbar with [title], a back button running [onNavClick] and [actions] in its middle. */
internal fun TopBarConfig(title: String, onNavClick: () -> Unit, actions: @Composable () -> Unit) =
    SNUIToolbarState(title = title, navIconClick = onNavClick, centerContent = { actions() })

/** The dashboard's navigation graph, registered on [graphBuilder]. */
@OptIn(ExperimentalCoroutinesApi::class, ExperimentalMaterialApi::class)
fun registerBorrowerDashboard(
    graphBuilder: NavGraphBuilder,
    viewModel: BorrowerDashboardViewModel,
    navController: NavController,
    drawerState: SNUIDrawerContentState,
    setShowBottomNav: (Boolean) -> Unit,
    onBackPressed: () -> Unit,
    leadingIcon: @Composable () -> Unit,
) = graphBuilder.registerBorrowerDashboard(viewModel, navController, drawerState, setShowBottomNav, onBackPressed, leadingIcon)

/** The "add a document" sheet with its three actions. */
@Composable
internal fun addDocBottomSheet(takePicture: () -> Unit, sendFile: () -> Unit, phoneGallery: () -> Unit) =
    AddDocBottomSheet(takePhotoAction = takePicture, selectFileAction = sendFile, choosePhotoAction = phoneGallery)

/** Picks a file from the phone for [folder]. */
internal fun DocumentCallbacks.selectFromGallery(folder: Folder?, uploadEvent: String) = uploadDoc(folder, uploadEvent)

/** The folder a new document goes to: the open folder of the loan or loan app. */
internal fun Folder(
    folderGuid: String,
    folderTitle: String,
    loanReference: LoanReference?,
    loanAppReference: LoanReference?
) = Folder(guid = folderGuid, name = folderTitle, loanId = loanReference, loanAppId = loanAppReference)

/** The folder's cards with each replaced document shown as its draft (see groupEntries). */
internal fun withoutDuplicateFolders(items: List<CardModel>): List<CardModel> = items.groupEntries()

/** The draft sheet, called with its actions named as the sheet's route builds them. */
@Composable
internal fun EditDraftBottomSheet(
    document: Document,
    doTitleChangeAction: (String) -> Unit,
    openDocReview: () -> Unit,
    selectDocAction: () -> Unit,
    deleteDocument: () -> Unit,
    modifier: Modifier = Modifier,
) = EditDraftBottomSheet(draft = document, updateName = doTitleChangeAction, edit = openDocReview, send = selectDocAction, delete = deleteDocument)

/** The folder list, called with its state as `screenState` and its submit action as `onCancel`. */
@Composable
internal fun FolderScreenContent(
    screenState: DashboardFolderScreenState,
    onItemClick: (CardModel) -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
) = FolderScreenContent(folderScreenState = screenState, onItemClick = onItemClick, onSubmit = onCancel)()

/** Whether the list screen is loading (its pull-to-refresh spinner). */
internal val DashboardScreenState.isRefreshing: Boolean get() = loading
/**
 * The dashboard's cards, read straight from dashboardItems with no filtering.
 */
internal val DashboardScreenState.cards: List<CardModel> get() = dashboardItems

/** Whether the folder shows its exit question (drafts would be lost). */
internal val DashboardFolderScreenState.hasDrafts: Boolean get() = fullScreenDialogShowing
/**
 * Reads loading, the same flag the list screen's isRefreshing reads, so both states drive
 * refreshing the same way.
 */
internal val DashboardFolderScreenState.isRefreshing: Boolean get() = loading

/** A draft that replaces the folder's document of the same guid. */
internal val CardModel.Document.isGroupHead: Boolean get() = isDraft
/**
 * The guid is the key that a draft and the document it replaces share.
 */
internal val CardModel.Document.groupKey: String? get() = guid
/**
 * Reading and writing both go to replacingRejectedDoc, so marking a card grouped also changes what
 * isHidden returns.
 */
internal var CardModel.Document.isGrouped: Boolean
    get() = replacingRejectedDoc
    set(value) { replacingRejectedDoc = value }
/**
 * Uses the same flag as isGrouped, so a document is hidden exactly when it is grouped.
 */
internal val CardModel.Document.isHidden: Boolean get() = replacingRejectedDoc

@Composable
internal fun CurrentTheme.getTypography(): Typography = MaterialTheme.typography

/**
 * The same for colours: whatever MaterialTheme provides where it is called.
 */
@Composable
internal fun CurrentTheme.getColors(): Colors = MaterialTheme.colors

/**
 * A fixed colour, whatever the receiver holds, unlike snui.ui.theme's primaryText, which returns
 * onBackground.
 */
internal val Colors.primaryText: Color get() = ThemeColors.darkText
/**
 * title maps to subtitle1, not to a heading style.
 */
internal val Typography.title: TextStyle get() = subtitle1
/**
 * body and bodyLarge both map to body1, so they look alike.
 */
internal val Typography.body: TextStyle get() = body1
internal val Typography.bodyLarge: TextStyle get() = body1
/**
 * bodySmall uses the smaller body2.
 */
internal val Typography.bodySmall: TextStyle get() = body2
