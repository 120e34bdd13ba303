/*
 * Builds the borrower dashboard's navigation graph. DashboardNavHost is itself a (NavGraphBuilder)
 * -> Unit, so it can be passed as a graph-building lambda. invoke hands the builder to
 * registerBorrowerDashboard along with the fragment's shared view model and callbacks for the
 * bottom bar, back navigation and a chat icon.
 */
package com.ralmetia.borrower.obsaFen.controllers

import androidx.compose.foundation.clickable
import androidx.compose.material.Icon
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.res.R
import com.ralmetia.snui.widget.DrawerContentState
import app.scaffold.SNUIScaffoldState
import obsaFen.screens.registerBorrowerDashboard
import snui.ui.theme.CurrentTheme
import theme.cream

class DashboardNavHost(
    private val fragment: BorrowerObsaFenFragment,
    private val navController: NavHostController,
    private val drawerState: DrawerContentState,
    private val scaffoldState: MutableState<SNUIScaffoldState>
) : (NavGraphBuilder) -> Unit {

    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // The back and chat callbacks cast the host activity to BorrowerObsaFenActivity and
        // SNAppCompatActivity, so any other host makes the cast throw.
        registerBorrowerDashboard(
            graphBuilder = navGraphBuilder,
            viewModel = fragment.viewModel,
            navController = navController,
            drawerState = drawerState,
            setShowBottomNav = { value ->
                val currentState = scaffoldState.value
                if (currentState.showBottomNav != value) {
                    // Writes only on a real change; asking to show an already shown bar leaves
                    // scaffoldState untouched instead of storing a new copy.
                    scaffoldState.value = currentState.copy(showBottomNav = value)
                }
            },
            onBackPressed = {
                (fragment.requireActivity() as BorrowerObsaFenActivity).onBackPressed()
            },
            leadingIcon = {
                if (fragment.userPermissions.hasPermission("chatEnabled") &&
                    fragment.userPermissions.hasPermission("chatAllowed")) {
                    // The icon appears only when both chatEnabled and chatAllowed are granted.
                    // chatState.isEnabled then decides whether it takes clicks and whether it is
                    // tinted primary or cream.
                    val enabled = fragment.viewModel.chatState.isEnabled
                    Icon(
                        imageVector = ImageVector.vectorResource(R.drawable.sn_icon_speech_bubble),
                        contentDescription = "Chat Icon",
                        modifier = Modifier.clickable(
                            enabled = enabled,
                            onClick = {
                                (fragment.requireActivity() as SNAppCompatActivity).resetToolbar()
                            }
                        ),
                        tint = if (enabled) CurrentTheme.colors.primary else cream
                    )
                }
            }
        )
    }
}
