/*
 * Draws a snackbar from its display data in one of two ways, chosen by level: the OLD level hands
 * the data to OldSNUISnackbar, and every other level gets a card built here. Snackbar makes that
 * choice twice, once for the outer padding and once for the content, so both checks must stay in
 * step. The card shows a row with a level icon, a column holding the message and an optional
 * subtitle, and an optional trailing action drawn either as an icon or as text.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.scaffold.SNUISnackbarDisplayData as SnackbarData
import androidx.compose.ui.graphics.Color
import app.scaffold.contentDescriptionFor
import app.scaffold.iconColorFor
import app.scaffold.iconPainterFor
import com.ralmetia.snui.widget.OldSNUISnackbar
import snui.ui.theme.CurrentTheme
import snui.ui.theme.SNUITheme
import snui.ui.theme.darkBlue
import snui.ui.theme.primaryText
import snui.ui.theme.white
import snui.util.toIdentifier as getIconResourceId
import snui.util.toIconLabel

@Composable
fun Snackbar(snuiSnackbarData: SnackbarData, modifier: Modifier = Modifier) {
    // Only non-OLD levels get 16dp horizontal and 24dp vertical padding added to the caller's
    // modifier; the OLD level receives the caller's modifier unchanged.
    val finalModifier = if (snuiSnackbarData.snackbarLevel != SnackbarData.SnackbarLevel.OLD) {
        modifier
            .padding(horizontal = 16.dp, vertical = 24.dp)
    } else modifier


    Box(modifier = finalModifier) {
        // This repeats the level test above, so a level never gets new-style padding around the
        // old widget.
        if (snuiSnackbarData.snackbarLevel != SnackbarData.SnackbarLevel.OLD) {
            showNewSnackbarStyle(snuiSnackbarData)
        } else {
            // OLD delegates all drawing to OldSNUISnackbar with the same data; this branch adds no
            // SNUITheme wrapper of its own.
            OldSNUISnackbar(snuiSnackbarData)
        }
    }
}

@Composable
private fun showNewSnackbarStyle(snuiSnackbarData: SnackbarData) {
    // The CurrentTheme elevation, colors and typography used below are all read inside this
    // SNUITheme block.
    SNUITheme {
        Card(
            backgroundColor = backgroundColorFor(snuiSnackbarData.snackbarLevel),
            elevation = CurrentTheme.elevation.Shadow1
        ) {

            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    imageVector = iconPainterFor(
                        snuiSnackbarData.snackbarLevel
                    ),
                    contentDescriptionFor(
                        snuiSnackbarData.snackbarLevel
                    ),
                    modifier = Modifier
                        .padding(start = 20.dp, end = 12.dp)
                        .size(20.dp),
                    tint = iconColorFor(
                        snuiSnackbarData.snackbarLevel
                    )
                )

                // weight(1f) gives the text column all row width left after the leading icon and
                // any action, which pushes the action to the card's end edge.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = snuiSnackbarData.message,
                        color = CurrentTheme.colors.primaryText,
                        modifier = Modifier.then(
                            if (snuiSnackbarData.subTitle != null) {
                                // With a subtitle, the message gets 16dp above and 4dp below, and
                                // the subtitle adds 16dp below, for 36dp of vertical padding;
                                // without one, the message alone gets 20dp plus 20dp, which is
                                // 40dp.
                                Modifier.padding(top = 16.dp, bottom = 4.dp)
                            } else {
                                Modifier.padding(top = 20.dp, bottom = 20.dp)
                            }
                        ),
                        style = CurrentTheme.defaultTypography.body1
                    )

                    if (snuiSnackbarData.subTitle != null) {
                        Text(
                            text = snuiSnackbarData.subTitle,
                            color = darkBlue,
                            modifier = Modifier.padding(bottom = 16.dp),
                            style = CurrentTheme.defaultTypography.caption
                        )
                    }
                }

                // With a null action label nothing follows the column, and the message then runs
                // to the card's end with no end padding.
                if (snuiSnackbarData.actionLabel != null) {
                    // Action labels starting with "sn-icon" name an icon resource instead of text
                    if (snuiSnackbarData.actionLabel.startsWith("sn-icon")) {
                        // One label string supplies both the vector resource id and the content
                        // description; the 16dp icon gets 22dp end padding, compared with 32dp for
                        // a text action.
                        Icon(
                            imageVector = ImageVector.vectorResource(id = snuiSnackbarData.actionLabel.getIconResourceId()),
                            contentDescription = snuiSnackbarData.actionLabel.toIconLabel(),
                            modifier = Modifier
                                .padding(end = 22.dp)
                                .size(16.dp),
                            tint = CurrentTheme.colors.primaryText
                        )
                    } else {
                        Text(
                            text = snuiSnackbarData.actionLabel,
                            color = CurrentTheme.colors.primaryText,
                            modifier = Modifier.padding(end = 32.dp),
                            style = CurrentTheme.defaultTypography.button
                        )
                    }
                }
            }
        }
    }
}

// The level helpers of app.scaffold, called with the level as argument.
@Composable
private fun iconPainterFor(level: SnackbarData.SnackbarLevel) = level.iconPainterFor()

@Composable
private fun contentDescriptionFor(level: SnackbarData.SnackbarLevel) = level.contentDescriptionFor()

@Composable
private fun iconColorFor(level: SnackbarData.SnackbarLevel) = level.iconColorFor()

/** Snackbars of every level sit on a white card (as in components.SNUISnackbar). */
private fun backgroundColorFor(level: SnackbarData.SnackbarLevel): Color = white
