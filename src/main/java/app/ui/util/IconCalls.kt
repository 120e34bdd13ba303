package app.ui.util

import androidx.compose.runtime.Composable
import snui.util.toIconLabel
import snui.util.toIdentifier

/* Compose helpers of the dashboard cards: snui.util's icon lookups. */

/** The drawable id of an "sn-icon-..." name (0 when there is none). */
@Composable
fun painterFor(icon: String?): Int = icon.toIdentifier()

/** The spoken label of an "sn-icon-..." name. */
@Composable
fun String.stringFor(): String? = toIconLabel()
