package app.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.clickable as foundationClickable
import snui.util.toIconLabel
import snui.util.toIdentifier

/* Compose helpers of the dashboard cards: foundation's clickable and snui.util's icon lookups. */

fun Modifier.clickable(enabled: Boolean, onClick: () -> Unit): Modifier =
    foundationClickable(enabled = enabled, onClick = onClick)

/** The drawable id of an "sn-icon-..." name (0 when there is none). */
@Composable
fun painterFor(icon: String?): Int = icon.toIdentifier()

/** The spoken label of an "sn-icon-..." name. */
@Composable
fun String.stringFor(): String? = toIconLabel()
