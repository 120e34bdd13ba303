package com.ralmetia.snui.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.AppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/**
 * Immutable toolbar settings; build a changed copy to update the toolbar.
 */
data class SNUIToolbarState(
  val hasDrawer: Boolean = false,
  val hasNavIcon: Boolean = true,
  val navIconClick: () -> Unit = {},
  val notificationCount: Int = 0,
  val title: String = "",
  val subtitle: String = "",
  val useNewFonts: Boolean = false,
  val elevation: Dp = AppBarDefaults.TopAppBarElevation,
  /**
   * Optional custom content for the toolbar; null when unused.
   */
  val centerContent: @Composable (RowScope.() -> Unit)? = null,
  val actions: @Composable RowScope.() -> Unit = {},

  val theme: NavigationIconType = NavigationIconType.DEFAULT
) {
  /** The count shown on the drawer icon's badge. */
  val badgeCount: Int get() = notificationCount

  /** True when the toolbar's texts take the SNUI type scale. */
  val useSnuiTypography: Boolean get() = useNewFonts

  /** The actions row at the toolbar's end. */
  val trailingItem: @Composable RowScope.() -> Unit get() = actions

  // Picks the style of the navigation icon.
  enum class NavigationIconType {
    DEFAULT,
    BRAND
  }
}
