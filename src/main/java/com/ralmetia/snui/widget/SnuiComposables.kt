/*
 * Holds ready-made composable lambdas, mostly toolbar samples that each build one SNUIToolbarState
 * and render it through SNUIToolbar, the local alias of SNUIToolBar. Each state is built inside
 * remember on first composition and kept across recompositions. The read-only by delegate means
 * nothing here replaces it. searchLabelLambda feeds the brand sample's actions, and
 * androidTitleLambda feeds the drawer sample's centre content.
 */
package com.ralmetia.snui.widget

import androidx.compose.foundation.layout.RowScope
import com.ralmetia.snui.widget.SNUIToolBar as SNUIToolbar
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

object SnuiComposables {
    /**
     * These two no-op RowScope slots have the same type and empty body, and they fill a row slot
     * with nothing.
     */
    val emptyContentLambda: @Composable RowScope.() -> Unit = {}
    val emptyRowContentLambda: @Composable RowScope.() -> Unit = {}
    /**
     * Search icon as a row slot, whose content description is a fixed English string rather than a
     * resource.
     */
    val searchLabelLambda: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Filled.Search,
            contentDescription = "Search"
        )
    }
    /**
     * This is the only sample here with the brand navigation icon type, a drawer and a
     * notification count of 77.
     */
    val brandDrawerLambda: @Composable () -> Unit = {
        val state by remember {
            mutableStateOf(
                SNUIToolbarState(
                    hasDrawer = true,
                    navIconClick = {},
                    notificationCount = 77,
                    title = "Test",
                    actions = searchLabelLambda,
                    theme = SNUIToolbarState.NavigationIconType.BRAND
                )
            )
        }
        SNUIToolbar(state)
    }
    val testItemLambda: @Composable () -> Unit = {
        val state by remember {
            mutableStateOf(
                SNUIToolbarState(hasDrawer = false, navIconClick = {}, title = "Test")
            )
        }
        SNUIToolbar(state)
    }
    val testItemAltLambda: @Composable () -> Unit = {
        val state by remember {
            mutableStateOf(
                SNUIToolbarState(hasDrawer = false, navIconClick = {}, title = "Test")
            )
        }
        SNUIToolbar(state)
    }
    val subtitleItemLambda: @Composable () -> Unit = {
        val state by remember {
            mutableStateOf(
                SNUIToolbarState(
                    hasDrawer = false,
                    navIconClick = {},
                    title = "Test",
                    subtitle = "Test subtitle"
                )
            )
        }
        SNUIToolbar(state)
    }
    /**
     * Passes false as the second positional argument, so it binds to whichever parameter comes
     * second in SNUIToolbarState.
     */
    val emptyTitleItemLambda: @Composable () -> Unit = {
        val state by remember {
            mutableStateOf(
                SNUIToolbarState(hasDrawer = false, false, title = "Test")
            )
        }
        SNUIToolbar(state)
    }
    val androidTitleLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "Android Is Awesome",
            style = MaterialTheme.typography.h6
        )
    }
    /**
     * Sets no title, so the heading comes from androidTitleLambda as centre content.
     */
    val drawerLambda: @Composable () -> Unit = {
        val state by remember {
            mutableStateOf(
                SNUIToolbarState(hasDrawer = true, navIconClick = {}, centerContent = androidTitleLambda)
            )
        }
        SNUIToolbar(state)
    }
}
