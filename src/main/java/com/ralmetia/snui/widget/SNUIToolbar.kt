/*
 * Renders a Material top app bar whose colours come either from an explicit background or from the
 * toolbar state, and whose body is built by SNUIToolbarContent from that same state. A non-blank
 * subtitle fixes the bar at 66 dp so title and subtitle both fit. Content alpha is forced to high
 * for everything inside the bar.
 */
package com.ralmetia.snui.widget

import androidx.compose.foundation.layout.height
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.TopAppBar
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.SNUITheme
import theme.accentColor
import theme.onAccentColor

@Composable
fun SNUIToolBar(
    snuiToolbarState: SNUIToolbarState,
    modifier: Modifier = Modifier,
    backgroundColor: Color? = null,
    elevation: Dp = AppBarDefaults.TopAppBarElevation
) {
    // An explicit backgroundColor always wins; otherwise the state's theme value BRAND gives mist
    // and every other value gives lilac.
    val toolbarColor = backgroundColor ?: when (snuiToolbarState.theme) {
        SNUIToolbarState.NavigationIconType.BRAND -> SNUITheme.colors.mist
        else          -> SNUITheme.colors.lilac
    }
    // This compares the raw parameter, not toolbarColor, so with a null background the content
    // colour always comes from contentColorFor.
    val contentColor: Color = if (backgroundColor == accentColor) {
        onAccentColor
    } else {
        contentColorFor(toolbarColor)
    }
    TopAppBar(
        modifier = modifier.then(
            if (snuiToolbarState.subtitle.isNotBlank()) {
                Modifier.height(66.dp)
            } else {
                Modifier
            }
        ),
        backgroundColor = toolbarColor,
        contentColor = contentColor,
        elevation = snuiToolbarState.elevation,
        content = {
            CompositionLocalProvider(
                LocalContentAlpha provides ContentAlpha.high,
                content = { SNUIToolbarContent(snuiToolbarState)() }
            )
        }
    )
}
