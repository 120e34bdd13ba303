package app.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * SNUIButton with its style named by role: a primary button is the selected (filled) style, a
 * secondary one the unselected (white) style.
 */
@Composable
fun SNUIButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    text: String,
    isSecondary: Boolean,
) = SNUIButton(onClick = onClick, text = text, modifier = modifier, selected = !isSecondary)
