/*
 * Renders a dashboard task card as a clickable, full-width Material card laid out with a
 * ConstraintLayout. An accent color is derived once from the card's optional hex string, falling
 * back to ThemeColors.midBlue. That color then tints the optional start bar, the circle around the
 * icon, the icon itself and the subtitle. The title and subtitle share an end constraint that
 * depends on whether an action is present, so they stop before the trailing action icon only when
 * that icon is composed.
 */
package dashboard.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import cards.CardModel
import theme.AppTheme
import theme.AppTypography
import snui.ui.theme.CurrentTheme
import snui.ui.theme.ThemeColors

@Composable
fun DashboardTaskCard(
    taskCard: CardModel.TaskCard,
    click: () -> Unit
) {
    // A null accentColor uses the theme default; a non-null string goes through hexToColorInt, so
    // the accepted format is whatever that function parses.
    val accent = taskCard.accentColor?.let { Color(hexToColorInt(it)) } ?: ThemeColors.midBlue
    AppTheme {
        // Read inside the AppTheme block, so the brand elevation resolves against the theme that
        // block provides.
        val elevation = CurrentTheme.customElevation.brand
        Card(
            modifier = Modifier.fillMaxWidth().clickableItem(true, click),
            elevation = elevation
        ) {
            ConstraintLayout {
                // All five refs are created up front, but accentBar and actionIcon are only
                // attached to composables when their conditions hold.
                val (accentBar, iconBox, title, subtitle, actionIcon) = createRefs()

                // Accent bar along the start edge; hidden for the default accent and two fixed colors
                if (accent != ThemeColors.midBlue &&
                    taskCard.accentColor != "#7F7F7F" &&
                    taskCard.accentColor != "#22A969"
                ) {
                    // Fixed at 2dp wide; fillToConstraints stretches it between the parent's top
                    // and bottom, so its height follows the card's content.
                    Divider(
                        modifier = Modifier
                            .width(2.dp)
                            .constrainAs(accentBar) {
                                start.linkTo(parent.start)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                                height = Dimension.fillToConstraints
                            },
                        color = accent
                    )
                }

                // A 28dp circle with a 1dp accent outline, centered vertically by linking to both
                // parent edges and inset 20dp from the start; the 18dp icon is centered inside it.
                Box(
                    modifier = Modifier
                        .size(28.dp)
                        .border(1.dp, SolidColor(accent), CircleShape)
                        .constrainAs(iconBox) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start, margin = 20.dp)
                            bottom.linkTo(parent.bottom)
                        }
                ) {
                    // The description strips the sn_icon prefix from the icon name, so
                    // "sn_iconcalendar" becomes "calendar"; a null icon gives a null description.
                    Icon(
                        imageVector = ImageVector.vectorResource(iconResourceId(taskCard.icon)),
                        contentDescription = taskCard.icon?.removePrefix("sn_icon"),
                        modifier = Modifier.size(18.dp).align(Alignment.Center),
                        tint = accent
                    )
                }

                Text(
                    text = taskCard.title.orEmpty(),
                    modifier = Modifier.constrainAs(title) {
                        top.linkTo(parent.top, margin = 16.dp)
                        // The text fills the span from 16dp past iconBox to 20dp before either
                        // actionIcon or the parent end; bias 0f keeps it start-aligned, and it
                        // ellipsizes at one line.
                        linkTo(
                            start = iconBox.end,
                            end = if (!taskCard.action.isNullOrBlank()) actionIcon.start else parent.end,
                            startMargin = 16.dp,
                            endMargin = 20.dp,
                            bias = 0f
                        )
                        width = Dimension.fillToConstraints
                    },
                    color = MaterialTheme.colors.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.heading
                )

                Text(
                    text = taskCard.subtitle.orEmpty(),
                    modifier = Modifier.constrainAs(subtitle) {
                        // The title's 16dp top margin and the subtitle's 16dp bottom margin
                        // together set the card's vertical padding.
                        top.linkTo(title.bottom, margin = 2.dp)
                        // Stop before the trailing icon only when it is shown
                        linkTo(
                            start = title.start,
                            end = if (!taskCard.action.isNullOrBlank()) actionIcon.start else parent.end,
                            bias = 0f
                        )
                        bottom.linkTo(parent.bottom, margin = 16.dp)
                        // No maxLines is set here, so a long subtitle wraps and makes the card
                        // taller.
                        width = Dimension.fillToConstraints
                    },
                    color = accent,
                    style = AppTypography.body
                )

                // This uses the same blank check as the title and subtitle end constraints; keep
                // all three in step so the text ends match whether or not the icon exists.
                if (!taskCard.action.isNullOrBlank()) {
                    // The image comes from actionIcon rather than icon; it is centered vertically,
                    // sits 16dp from the end and has no explicit tint.
                    Icon(
                        imageVector = ImageVector.vectorResource(iconResourceId(taskCard.actionIcon)),
                        contentDescription = taskCard.icon?.let { iconDescription(it) },
                        modifier = Modifier.constrainAs(actionIcon) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            end.linkTo(parent.end, margin = 16.dp)
                        }
                    )
                }
            }
        }
    }
}
