package com.ralmetia.snui.widget

import androidx.compose.foundation.layout.RowScope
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
  val elevation: Dp = Dp(i0.d_2.a.b()),
  /**
   * Optional custom content for the toolbar; null when unused.
   */
  val centerContent: @Composable (RowScope.() -> Unit)? = null,
  val actions: @Composable RowScope.() -> Unit = {},

  val theme: NavigationIconType = NavigationIconType.DEFAULT
) {

  // Picks the style of the navigation icon.
  enum class NavigationIconType {
    DEFAULT,
    BRAND
  }
}
