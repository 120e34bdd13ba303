/*
 * Renders SNUIScaffold with the current scaffold state and hosts the navigation graph in its
 * content slot. The NavHost starts at "borrower_dashboard" and fills the area left by the
 * scaffold's inner padding. Its graph comes from DashboardContentBody, which gets the same
 * fragment, controller, drawer state and scaffold state.
 */
package com.ralmetia.borrower.obsaFen.controllers

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.ralmetia.snui.widget.DrawerContentState
import app.scaffold.SNUIScaffold
import app.scaffold.SNUIScaffoldState

internal class DashboardScaffoldComposable(
    private val scaffold: MutableState<SNUIScaffoldState>,
    private val navController: NavHostController,
    private val fragment: BorrowerObsaFenFragment,
    private val drawerContentState: DrawerContentState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading scaffold.value during composition subscribes to the state, so assigning a new
        // scaffold state recomposes this scaffold with it.
        SNUIScaffold(
            scaffoldState = scaffold.value,
            content = { innerPadding ->
                NavHost(
                    navController = navController,
                    startDestination = "borrower_dashboard",
                    modifier = Modifier
                        .padding(innerPadding)
                        .fillMaxSize(),
                    builder = DashboardContentBody(fragment, navController, drawerContentState, scaffold)
                )
            }
        )
    }
}
