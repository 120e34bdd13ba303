/*
 * Each function forwards a nullable string to the snui.util extension that turns it into a colour
 * int, a resource identifier or a label.
 */
package resources

import androidx.compose.runtime.Composable
import snui.util.toColor
import snui.util.toIconLabel
import snui.util.toIdentifier

/* The SNUI icon and colour helpers of snui.util in call style. */

@Composable
fun resolveColor(color: String?): Int = color.toColor()

@Composable
fun resolveIcon(icon: String?): Int = icon.toIdentifier()

@Composable
fun resolveIconDescription(icon: String?): String? = icon.toIconLabel()
