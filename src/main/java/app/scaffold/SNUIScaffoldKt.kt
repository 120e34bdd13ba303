/*
 * Wraps the Material Scaffold so that one SNUIScaffoldState drives its toolbar, bottom navigation,
 * drawer and snackbar slots. rememberSNUIScaffoldState builds that state and keeps it across
 * recompositions. SNUIScaffold reads it on each composition and hands each slot lambda its piece.
 * The toolbar and bottom bar expand and shrink vertically as their show flags change. Drawer
 * gestures are enabled only when drawer content state exists.
 */
package app.scaffold

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberDrawerState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.widgets.BottomNavItem
import com.ralmetia.snui.widget.SNUIDrawerContentState
import com.ralmetia.snui.widget.SNUIToolbarState
import com.ralmetia.snui.widget.fractionWidthShape
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically

@Suppress("LongMethod", "CognitiveComplexMethod")
@Composable
fun SNUIScaffold(
    modifier: Modifier = Modifier,
    snuiScaffoldState: SNUIScaffoldState,
    toolbar: @Composable (SNUIToolbarState?) -> Unit = {},
    bottomNav: @Composable (List<BottomNavItem>?) -> Unit = {},
    drawer: @Composable (SNUIDrawerContentState?) -> Unit = {},
    drawerWidthFraction: Float = 1f,
    snackbar: @Composable (SnackbarHostState?) -> Unit = {},
    content: @Composable (PaddingValues) -> Unit
) {
    // Only the drawer state is shared with the Scaffold, so opening or closing
    // snuiScaffoldState.drawerState moves this drawer. The snackbar slot is given
    // snuiScaffoldState.snackbarHostState directly instead.
    val scaffoldState = rememberScaffoldState(snuiScaffoldState.drawerState)
    // The drawer can only be swiped open when it has content
    val hasDrawer = snuiScaffoldState.snuiDrawerContentState != null
    // Built from drawerWidthFraction, which defaults to 1f, and handed to the Scaffold as the
    // drawer's shape.
    val shape = fractionWidthShape(drawerWidthFraction)

    Scaffold(
        modifier = modifier,
        scaffoldState = scaffoldState,
        topBar = {
            if (toolbar != null && snuiScaffoldState.snuiToolbarState != null) {
                // The toolbar is composed only when a toolbar state exists. showToolbar then only
                // animates it in or out rather than removing the slot.
                AnimatedVisibility(
                    visible = snuiScaffoldState.showToolbar,
                    enter = expandVertically(),
                    exit = shrinkVertically(),
                ) {
                    toolbar(snuiScaffoldState.snuiToolbarState)
                }
            }
        },
        bottomBar = {
            if (snuiScaffoldState.bottomNavList.isNotEmpty()) {
                AnimatedVisibility(
                    visible = snuiScaffoldState.showBottomNav,
                    enter = expandVertically(),
                    exit = shrinkVertically(),
                ) {
                    bottomNav(snuiScaffoldState.bottomNavList)
                }
            }
        },
        snackbarHost = {
            snackbar(snuiScaffoldState.snackbarHostState)
        },
        drawerContent = {
            if (snuiScaffoldState.snuiDrawerContentState != null) {
                // With no drawer content state the drawer stays empty, and through hasDrawer it
                // cannot be swiped open.
                drawer(snuiScaffoldState.snuiDrawerContentState)
            }
        },
        drawerGesturesEnabled = hasDrawer,
        drawerShape = shape,
        content = { paddingValues ->
            content(paddingValues)
        }
    )
}

@Composable
fun rememberSNUIScaffoldState(
    showToolbar: Boolean = true,
    snuiToolbarState: SNUIToolbarState = SNUIToolbarState(),
    showBottomNav: Boolean = true,
    bottomNavList: List<BottomNavItem> = emptyList(),
    snuiDrawerContentState: SNUIDrawerContentState? = null,
    drawerState: DrawerState = rememberDrawerState(DrawerValue.Closed),
    snackbarHostState: SnackbarHostState = SnackbarHostState(),
): SNUIScaffoldState {
    // remember has no keys, so the state is built on the first composition only, and later
    // argument values do not replace it.
    return remember {
        SNUIScaffoldState(
            showToolbar = showToolbar,
            snuiToolbarState = snuiToolbarState,
            showBottomNav = showBottomNav,
            bottomNavList = bottomNavList,
            snuiDrawerContentState = snuiDrawerContentState,
            drawerState = drawerState,
            snackbarHostState = snackbarHostState,
        )
    }
}
