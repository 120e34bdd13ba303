/*
 * Exposes theme.AppTheme and the SNUI text styles under package ui.theme. Every property is a
 * getter, so each read goes back to snui.ui.theme.typography.
 */
package ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/* The app theme (package theme) under the package some screens import it from. */

@Composable
fun AppTheme(content: @Composable () -> Unit) = theme.AppTheme(content)

/** The SNUI text styles (snui.ui.theme.typography) with the role names the screens use. */
object typography {
    // A getter rather than a stored value, so the style set is looked up on every access.
    private val styles get() = snui.ui.theme.typography
    val h1: TextStyle get() = styles.h1
    val h2: TextStyle get() = styles.h2
    val h3: TextStyle get() = styles.h3
    val h4: TextStyle get() = styles.h4
    val subtitle1: TextStyle get() = styles.subtitle1
    val subtitle2: TextStyle get() = styles.subtitle2
    val body1: TextStyle get() = styles.body1
    val body2: TextStyle get() = styles.body2
    val button: TextStyle get() = styles.button
    val caption: TextStyle get() = styles.caption
    // The role names map onto the scale: title is h4, body is body1, label is caption and rowLabel
    // is body2.
    val title: TextStyle get() = styles.h4
    val body: TextStyle get() = styles.body1
    val label: TextStyle get() = styles.caption
    val rowLabel: TextStyle get() = styles.body2
    // A new TextStyle on every read: body2 with SemiBold weight, so rowValue differs from rowLabel
    // only in weight.
    val rowValue: TextStyle get() = styles.body2.copy(fontWeight = FontWeight.SemiBold)
}
