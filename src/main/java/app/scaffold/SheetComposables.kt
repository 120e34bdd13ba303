/*
 * Holds composable lambdas that each take one state object and pass it straight to a single
 * widget: a toolbar, a bottom navigation bar, a drawer or a snackbar host. The lambdas keep no
 * state of their own, so callers own each state. Each widget is reachable under a plain name and
 * under a name ending in Slot, with identical bodies.
 */
package app.scaffold

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import app.ui.widgets.BottomNavItem
import app.ui.widgets.SNUIBottomNav
import com.ralmetia.snui.widget.SNUIDrawerContentState
import com.ralmetia.snui.widget.SNUIDrawer
import com.ralmetia.snui.widget.SNUIToolBar
import com.ralmetia.snui.widget.SNUIToolbarState

// Default content for the toolbar, bottom navigation, drawer and snackbar host slots.
object SheetComposables {

     val pageWidget: @Composable (SNUIToolbarState) -> Unit = {
        toolbarState: SNUIToolbarState ->
        SNUIToolBar(toolbarState)
     }

     val list: @Composable (List<BottomNavItem>) -> Unit = {
         list: List<BottomNavItem> ->
         SNUIBottomNav(list)
     }

    val gridWidget: @Composable (SNUIDrawerContentState) -> Unit = {
        drawerState: SNUIDrawerContentState ->
        SNUIDrawer(drawerState)
    }

    /**
     * nav renders the snackbar host from the given SnackbarHostState; messages shown through that
     * same state appear here.
     */
    val nav: @Composable (SnackbarHostState) -> Unit = {
        snackbarHostState: SnackbarHostState ->
        SNUISnackBarHost(hostState = snackbarHostState)
    }

    val pageWidgetSlot: @Composable (SNUIToolbarState) -> Unit = {
        toolbarState: SNUIToolbarState ->
        SNUIToolBar(toolbarState)
    }

    val listSlot: @Composable (List<BottomNavItem>) -> Unit = {
        list: List<BottomNavItem> ->
        SNUIBottomNav(list)
    }

    val gridWidgetSlot: @Composable (SNUIDrawerContentState) -> Unit = {
        drawerState: SNUIDrawerContentState ->
        SNUIDrawer(drawerState)
    }

    val navSlot: @Composable (SnackbarHostState) -> Unit = {
        snackbarHostState: SnackbarHostState ->
        SNUISnackBarHost(hostState = snackbarHostState)
    }

}
