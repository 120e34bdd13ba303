/*
 * Passes everything to the Material Checkbox and keeps no state, so the box changes only when the
 * caller feeds onCheckedChange's value back into checked.
 */
package app.ui.widgets

import androidx.compose.material.Checkbox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A check box; while [enabled] is false it shows [checked] but ignores taps. */
@Composable
fun SNUIChecks(
    checked: Boolean,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit,
) {
    Checkbox(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled, modifier = modifier)
}
