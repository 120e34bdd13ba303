/*
 * Holds everything SNUIScaffold reads on each composition: bar visibility flags, toolbar and
 * drawer content states, bottom navigation items, and drawer and snackbar host states.
 */
package app.scaffold

import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material.SnackbarHostState
import app.ui.widgets.BottomNavItem
import com.ralmetia.snui.widget.SNUIDrawerContentState
import com.ralmetia.snui.widget.SNUIToolbarState

/**
 * showBottomNav defaults to false here but to true through rememberSNUIScaffoldState.
 */
data class SNUIScaffoldState(
        val showToolbar: Boolean = true,
        val snuiToolbarState: SNUIToolbarState?,
        val showBottomNav: Boolean = false,
        val bottomNavList: List<BottomNavItem> = emptyList(),
        val snuiDrawerContentState: SNUIDrawerContentState? = null,
        val drawerState: DrawerState = DrawerState(DrawerValue.Closed),
        val snackbarHostState: SnackbarHostState = SnackbarHostState(),
)
