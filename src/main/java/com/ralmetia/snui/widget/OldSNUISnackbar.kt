/*
 * Draws a full-width, rounded, light-blue snackbar row from a SNUISnackbarDisplayData: an optional
 * tinted icon, the message, then an optional semibold action label. The message takes all leftover
 * width, which keeps the icon at the start and the label at the end. The icon's presence changes
 * the layout only through the message's start padding.
 */
package com.ralmetia.snui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import snui.util.toIdentifier
import app.scaffold.SNUISnackbarDisplayData
import snui.R
import snui.ui.theme.CurrentTheme
import snui.ui.theme.ThemeColors

@Composable
fun OldSNUISnackbar(
    snuiSnackbarData: SNUISnackbarDisplayData
) {
    Row(
        modifier = Modifier
            .background(color = ThemeColors.lightBlue, shape = CurrentTheme.shapes.medium)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,

        ) {
        // The icon is drawn only when a resource is given, and its 8dp padding also spaces the
        // message from the row's edge.
        if (snuiSnackbarData.icon != null) {
            Icon(
                ImageVector.vectorResource(snuiSnackbarData.icon.toIdentifier()),
                contentDescription = LocalContext.current.getString(R.string.snackbar_icon_description),
                modifier = Modifier.padding(8.dp),
                tint = ThemeColors.white,
            )
        }
        // With no icon, the message gets its own 8dp start inset. weight(1f) lets it fill and wrap
        // within whatever space the icon and label leave.
        Text(
            text = snuiSnackbarData.message,
            modifier = Modifier
                .padding(
                    start = if (snuiSnackbarData.icon == null) 8.dp else 0.dp,
                    top = 16.dp,
                    bottom = 16.dp,
                )
                .weight(1f),
            style = CurrentTheme.defaultTypography.body2,
            color = ThemeColors.white,
        )

        // A null action label adds nothing; otherwise it shows as semibold white text with a 16dp
        // end inset.
        snuiSnackbarData.actionLabel?.let { text ->
            Text(
                text = text,
                modifier = Modifier
                    .padding(end = 16.dp),
                style = CurrentTheme.defaultTypography.body2
                    .copy(fontWeight = FontWeight.Companion.SemiBold),
                color = ThemeColors.white
            )
        }
    }
}
