/*
 * Draws a themed bottom navigation bar from a list of items supplied by the caller. A thin
 * paper-coloured divider sits above the bar and an 8 dp band in the bar's background colour sits
 * below it. Each item is drawn as an icon stacked over its label. The item's own selected flag,
 * not state kept here, sets its colour and weight, and a tap only calls that item's onClick.
 * SNUITheme wraps everything so the theme values apply to the whole bar.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import snui.ui.theme.CurrentTheme
import snui.ui.theme.SNUITheme
import snui.ui.theme.ThemeColors
import snui.ui.theme.brandElevation

@Composable
fun SNUIBottomNav(
    navItems: List<BottomNavItem>,
    modifier: Modifier = Modifier
) {
    SNUITheme {
        Column {
            Divider(
                color = ThemeColors.paper
            )
            BottomNavigation(
                backgroundColor = brandElevation
            ) {
                // Items appear in list order, and an empty list gives a bar with no items.
                navItems.forEach { navItem ->
                    BottomNavigationItem(
                        selected = navItem.selected,
                        onClick = { navItem.onClick() },
                        icon = {
                            Column(
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                // The icon and the label use the same selected test, so both
                                // switch between brandColor and onBrand together.
                                Icon(
                                    imageVector = ImageVector.vectorResource(id = navItem.icon),
                                    contentDescription = navItem.iconDescription,
                                    modifier = Modifier.padding(top = 8.dp),
                                    tint = if (navItem.selected) ThemeColors.brandColor else ThemeColors.onBrand
                                )
                                // A null fontWeight leaves unselected labels at whatever weight
                                // the body1 style sets.
                                Text(
                                    text = navItem.label,
                                    modifier = Modifier.padding(top = 6.dp),
                                    color = if (navItem.selected) ThemeColors.brandColor else ThemeColors.onBrand,
                                    fontWeight = if (navItem.selected) FontWeight.Bold else null,
                                    style = CurrentTheme.defaultTypography.body1
                                )
                            }
                        }
                    )
                }
            }
            // This band uses the same brandElevation colour as the bar background, so it looks
            // like an extension of the bar.
            Divider(
                color = brandElevation,
                thickness = 8.dp
            )
        }
    }
}
