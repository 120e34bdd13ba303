/*
 * Two composables draw themed buttons whose colours change while a finger is held down. Each keeps
 * a remembered pressed flag that a raw touch filter sets on ACTION_DOWN and clears on ACTION_UP or
 * any other action, and the colour choices read that flag on every recomposition. SNUIButton wraps
 * a Material Button with a filled or outlined look, a fixed or full-width size, and a spinner in
 * place of the label while loading. SNUITextIconButton is a bare icon-and-text row that darkens
 * and gains an underline while pressed.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.ui.widgets

import android.view.MotionEvent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.unit.dp
import snui.ui.theme.CurrentTheme
import snui.ui.theme.ThemeColors
import snui.ui.theme.typography

@Composable
fun SNUIButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    contentDescription: String? = null,
    enabled: Boolean = true,
    selected: Boolean = true,
    loading: Boolean = false,
    fillMaxWidth: Boolean = false,
) {
    // Writing this flag from the touch filter triggers recomposition, so the colours below follow
    // the press.
    val clicked = remember { mutableStateOf(false) }
    // Pressed or loading always gives midBlue; otherwise selected gives lightBlue and unselected
    // gives white. For example, with selected=false, not pressed and not loading, the background
    // is white.
    var backgroundColor = if (!clicked.value && !loading)
        if (selected) ThemeColors.lightBlue else ThemeColors.white
    else ThemeColors.midBlue

    // Only the white (unselected, idle) background gets lightBlue content; every other background
    // gets white content.
    var contentColor = if(backgroundColor == ThemeColors.white) ThemeColors.lightBlue else ThemeColors.white

    // Without fillMaxWidth the button is at least 200dp wide and exactly 56dp tall; with it, the
    // button spans the parent and is at least 56dp tall, so wrapped text can make it taller.
    val newModifier = if (!fillMaxWidth)
        modifier.defaultMinSize(minWidth = 200.dp)
            .height(56.dp)
    else modifier
        .fillMaxWidth()
        .defaultMinSize(minHeight = 56.dp)

    // The Button's own onClick is empty, so clicks reach the caller only through the touch filter
    // and clickable modifiers. The lightBlue outline appears only for an unselected, enabled,
    // unpressed button.
    Button(
        onClick = {},
        enabled = enabled,
        shape = RectangleShape,
        border = BorderStroke(1.dp,
           if (!selected && enabled && !clicked.value) ThemeColors.lightBlue else Color.Unspecified),
        // Tracks the pressed state to switch colours; touches are not consumed while disabled
        modifier = newModifier.pointerInteropFilter {
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (!enabled) return@pointerInteropFilter false
                    clicked.value = true
                }
                MotionEvent.ACTION_UP -> {
                    if (!enabled) return@pointerInteropFilter false
                    // The caller's callback runs on release, before the pressed colour is cleared.
                    onClick()
                    clicked.value = false
                }
                else -> {
                    // Moves, cancels and any other action clear the flag, so the pressed colour
                    // ends at the first move event.
                    clicked.value = false
                }
            }
            return@pointerInteropFilter true
        }
            .clickable(
                enabled = enabled,
                onClick = onClick,
            ),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            contentColor = contentColor,
            disabledBackgroundColor = ThemeColors.cream
        ),
        contentPadding = PaddingValues(
            horizontal = 40.dp,
            vertical = 16.dp
        ),
    ) {
        // The label and the spinner swap on the loading flag, so once the animations finish only
        // one of them shows.
        AnimatedVisibility(visible = !loading) {
            Row(modifier = Modifier.align(Alignment.CenterVertically)) {
                if (icon != null) {
                    Icon(
                        painter = icon,
                        contentDescription = contentDescription,
                        modifier = Modifier.padding(end = 8.dp),
                        tint = contentColor)
                }
                Text(text = text, color = contentColor, style = typography.button)
            }
        }
        AnimatedVisibility(visible = loading) {
            // While loading, the background is forced to midBlue, so contentColor here is white.
            CircularProgressIndicator(
                modifier = Modifier.size(18.dp),
                color = contentColor,
                strokeWidth = 2.dp)
        }
    }
}

@Composable
fun SNUITextIconButton(
    icon: Painter,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    val clicked = remember { mutableStateOf(false) }
    // Disabled takes priority, so a disabled button stays cream even if the pressed flag is set.
    val contentColor =
        if (!enabled) ThemeColors.cream
        else if (clicked.value) ThemeColors.midBlue
        else ThemeColors.lightBlue

    Row(verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.pointerInteropFilter {
            when(it.action) {
                MotionEvent.ACTION_DOWN -> {
                    if (!enabled) return@pointerInteropFilter false
                    clicked.value = true
                }
                MotionEvent.ACTION_UP -> {
                    if (!enabled) return@pointerInteropFilter false
                    onClick()
                    clicked.value = false
                }
                else -> {
                    clicked.value = false
                }
            }
            return@pointerInteropFilter true
        }
        .clickable (
            enabled = enabled,
            onClick = onClick
        )
    )
    {
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier
                .height(20.dp)
                .padding(end = 10.dp),
            tint = contentColor)
        // IntrinsicSize.Max sizes the box to the text, so the bottom-centred divider is as wide as
        // the label rather than the whole row.
        Box(modifier = Modifier.height(24.dp).width(IntrinsicSize.Max)) {
            Text(text = text, color = contentColor, style = CurrentTheme.defaultTypography.button)
            // Underline shown while pressed
            if (clicked.value) Divider(
                modifier = Modifier.align(Alignment.BottomCenter),
                color = contentColor)
        }
    }
}
