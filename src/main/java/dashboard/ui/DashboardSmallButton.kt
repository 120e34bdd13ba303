/*
 * Renders a dashboard small-button model as one of three Compose layouts, chosen from its
 * wrapInCard flag and its style string. The public entry point picks the layout. Each private
 * variant wraps its content in AppTheme, fills the available width, and passes the caller's click
 * lambda to clickable, which the model's clickable flag enables or disables. The carded variants
 * use the theme's brand elevation, while the cardless variant instead changes its colours when it
 * is not clickable.
 */
package dashboard.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import theme.AppTheme
import snui.ui.theme.CurrentTheme
import snui.ui.theme.cream
import snui.ui.theme.mist
import snui.ui.theme.typography
import app.ui.util.painterFor
import app.ui.util.stringFor
import cards.CardModel

@Composable
fun DashboardSmallButton(smallButton: CardModel.SmallButton, click: () -> Unit) {
    // Branch order matters: the secondary-style test must come before the plain wrapInCard case,
    // or carded secondary buttons would fall into SmallButton. With wrapInCard true and a style
    // such as "primary", the result is SmallButton, so style is only read for carded buttons.
    when {
        smallButton.wrapInCard && smallButton.style == "secondary" -> SmallSecondaryButton(
            smallButton,
            click
        )

        smallButton.wrapInCard -> SmallButton(smallButton, click)
        // Whenever wrapInCard is false, the button lands here whatever its style, so the three
        // branches cover every model.
        !smallButton.wrapInCard -> SmallCardlessButton(smallButton, click)
    }
}

@Composable
private fun SmallButton(smallButton: CardModel.SmallButton, click: () -> Unit) {
    AppTheme {
        // Passing clickable as the enabled argument keeps the card in the layout but ignores taps
        // when the model is not clickable. This variant's colours stay the same either way.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(smallButton.clickable, onClick = click),
            elevation = CurrentTheme.spacing.brandElevation
        ) {
            ConstraintLayout(modifier = Modifier.padding(horizontal = 12.dp, vertical = 16.dp)) {
                // The three refs anchor the leading icon, the title after it, and the action icon
                // at the trailing edge. Each is centred vertically by linking its top and bottom
                // to the parent.
                val (iconRef, titleRef, actionRef) = createRefs()

                Icon(
                    imageVector = ImageVector.vectorResource(id = painterFor(smallButton.icon)),
                    contentDescription = smallButton.icon?.stringFor(),
                    modifier = Modifier.constrainAs(iconRef) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                    tint = CurrentTheme.colors.pearl
                )

                // A null title renders as empty text. The title's own 12 dp horizontal padding
                // adds to the 8 dp margin, so its text starts 20 dp after the icon's end.
                Text(
                    text = smallButton.title.orEmpty(),
                    modifier = Modifier
                        .padding(horizontal = 12.dp, vertical = 16.dp)
                        .constrainAs(titleRef) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(iconRef.end, margin = 8.dp)
                        },
                    color = CurrentTheme.colors.pearl,
                    style = typography.bodyStyle
                )

                // The drawn image comes from actionIcon, while the content description comes from
                // action. The icon and its spoken label are therefore read from two different
                // fields.
                Icon(
                    imageVector = ImageVector.vectorResource(id = painterFor(smallButton.actionIcon)),
                    contentDescription = smallButton.action?.stringFor(),
                    modifier = Modifier.constrainAs(actionRef) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                    tint = CurrentTheme.colors.pearl
                )
            }
        }
    }
}

@Composable
private fun SmallCardlessButton(smallButton: CardModel.SmallButton, click: () -> Unit) {
    AppTheme {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(smallButton.clickable, onClick = click),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
        // The icon and the text share one conditional colour: pearl when clickable and cream
        // otherwise. This is how the cardless button looks different when disabled.
        Icon(
            imageVector = ImageVector.vectorResource(id = painterFor(smallButton.icon)),
            contentDescription = smallButton.icon?.stringFor(),
            modifier = Modifier.padding(end = 8.dp),
            tint = if (smallButton.clickable) CurrentTheme.colors.pearl else cream
        )
        Text(
            text = smallButton.title.orEmpty(),
            color = if (smallButton.clickable) CurrentTheme.colors.pearl else cream,
            style = typography.bodyStyle
        )
        }
    }
}

@Composable
private fun SmallSecondaryButton(smallButton: CardModel.SmallButton, click: () -> Unit) {
    AppTheme {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(smallButton.clickable, onClick = click),
            backgroundColor = mist,
            elevation = CurrentTheme.spacing.brandElevation
        ) {
            // The secondary button shows only its title, with centred text alignment and button
            // typography on a mist card, and no icons.
            Text(
                text = smallButton.title.orEmpty(),
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 16.dp),
                color = CurrentTheme.colors.pearl,
                textAlign = TextAlign.Center,
                style = typography.buttonStyle
            )
        }
    }
}
