/*
 * Maps callers' parameter names onto SNUIButton and SNUITextIconButton. snuiTextIconButton takes
 * icon before painter and throws IllegalArgumentException when both are null. It wraps the vector
 * with rememberVectorPainter and uses text before title, falling back to an empty string.
 * PrimaryButton passes no selected flag, so it leaves selected at SNUIButton's default.
 */
package app.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter

/*
 * SNUIButton and SNUITextIconButton under the names and parameter names some screens call them
 * by (an ImageVector icon, callback / clickable for onClick, primary for selected, fullWidth for
 * fillMaxWidth, isLoading for loading).
 */

@Composable
fun snuiTextIconButton(
    icon: ImageVector? = null,
    painter: ImageVector? = null,
    text: String? = null,
    title: String? = null,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
) = SNUITextIconButton(
    icon = rememberVectorPainter(requireNotNull(icon ?: painter) { "snuiTextIconButton needs an icon" }),
    text = text ?: title.orEmpty(),
    modifier = modifier,
    enabled = enabled,
    onClick = onClick,
)

/**
 * primary defaults to true, so a call without it draws the selected style; fullWidth defaults to
 * false.
 */
@Composable
fun snuiButton(
    callback: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    primary: Boolean = true,
    fullWidth: Boolean = false,
    enabled: Boolean = true,
) = SNUIButton(onClick = callback, text = text, modifier = modifier, enabled = enabled, selected = primary, fillMaxWidth = fullWidth)

/** The screen's main action: a selected (primary) SNUIButton. */
@Composable
fun PrimaryButton(
    clickable: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    enabled: Boolean = true,
) = SNUIButton(onClick = clickable, text = text, modifier = modifier, enabled = enabled, loading = isLoading)
