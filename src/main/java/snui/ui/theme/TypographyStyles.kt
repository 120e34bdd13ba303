/*
 * Extension getters that map design-system names onto the receiver's Material styles, so each
 * follows whatever typography it is called on.
 */
package snui.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle

/*
 * The SNUI text styles under the names of the web design system (sn-title-1..3, headline, body),
 * on the Material type scale of [typography].
 */
val Typography.title1: TextStyle get() = h2
/**
 * title1 to title3 step down through h2, h3 and h4.
 */
val Typography.title2: TextStyle get() = h3
val Typography.title3: TextStyle get() = h4
/**
 * headline uses subtitle1 and body uses body1.
 */
val Typography.headline: TextStyle get() = subtitle1
val Typography.body: TextStyle get() = body1

/** The color of primary text on the theme's background. */
val androidx.compose.material.Colors.primaryText: androidx.compose.ui.graphics.Color get() = onBackground
