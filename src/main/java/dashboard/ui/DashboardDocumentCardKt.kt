/*
 * Renders one dashboard card for a document and swaps its status text and color as the document's
 * observed submit status changes. The card starts from the document's own status and accent color.
 * While submitting, submitted or failed, it shows a fixed string and theme color instead. The same
 * status decides whether a progress bar or a colored divider runs along the card's bottom edge.
 * Title, status line, optional icon and these strips are positioned inside one constraint layout.
 */
package dashboard.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import cards.CardModel
import com.ralmetia.loans.client.app.R
import resources.resolveColor
import resources.resolveIcon
import resources.resolveIconDescription
import theme.AppTheme
import theme.AppThemeValues
import theme.AppTypography
import snui.ui.theme.ThemeColors

@Composable
fun DashboardDocumentCard(
    document: CardModel.Document,
    click: (CardModel) -> Unit
) {
    // observeAsState yields null until the LiveData emits, so on the first frame the else branch
    // keeps the document's own status and accent color.
    val submitStatus by document.submitStatus.observeAsState()
    var statusText = document.status ?: ""
    // These are defaults that the when below may replace; for example, FAILED swaps them for the
    // submit_failed string and the error color.
    var cardColor = Color(resolveColor(document.accentColor))

    when (submitStatus) {
        CardModel.Document.SubmitStatus.SUBMITTING -> {
            statusText = LocalContext.current.getString(R.string.submitting)
            cardColor = ThemeColors.inProgress
        }
        CardModel.Document.SubmitStatus.SUBMITTED -> {
            statusText = LocalContext.current.getString(R.string.submitted)
            cardColor = ThemeColors.success
        }
        CardModel.Document.SubmitStatus.FAILED -> {
            statusText = LocalContext.current.getString(R.string.submit_failed)
            cardColor = ThemeColors.error
        }
        else -> {}
    }

    // The click handler is attached only through the enabled flag, so a disabled document's card
    // ignores taps, and the icon tint below turns to the disabled color.
    AppTheme {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = document.enabled, onClick = { click(document) }),
            elevation = AppThemeValues.dimensions.cardElevation,
        ) {
            ConstraintLayout {
                val (title, status, progress, divider, icon) = createRefs()

                Text(
                    text = document.title.orEmpty(),
                    color = MaterialTheme.colors.onSurface,
                    modifier = Modifier.constrainAs(title) {
                        top.linkTo(parent.top, margin = 18.dp)
                        // Leave room for the icon when the document has one
                        linkTo(
                            start = parent.start,
                            end = if (document.icon != null) icon.start else parent.end,
                            startMargin = 16.dp,
                            endMargin = 16.dp,
                            bias = 0f,
                        )
                        // Filling between the start and end anchors gives the title a bounded
                        // width, so with maxLines 1 a long title ends in an ellipsis instead of
                        // running under the icon.
                        width = Dimension.fillToConstraints
                    },
                    style = AppTypography.cardTitle,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Text(
                    text = statusText,
                    style = AppTypography.cardStatus,
                    color = cardColor,
                    modifier = Modifier.padding(bottom = 18.dp).constrainAs(status) {
                        start.linkTo(title.start)
                        top.linkTo(title.bottom, margin = 4.dp)
                    },
                )
                // The icon is composed only when present; linking both top and bottom to the
                // parent centers it vertically against the card's right edge.
                document.icon?.let {
                    Icon(
                        imageVector = ImageVector.vectorResource(id = resolveIcon(it)),
                        contentDescription = resolveIconDescription(it),
                        modifier = Modifier.constrainAs(icon) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            end.linkTo(parent.end, margin = 18.dp)
                        },
                        tint = if (document.enabled) AppThemeValues.colors.accent else ThemeColors.disabled,
                    )
                }
                // While submitting, a 4dp progress bar spans the full card width at its bottom,
                // drawn over the status line's bottom padding.
                if (submitStatus == CardModel.Document.SubmitStatus.SUBMITTING) {
                    LinearProgressIndicator(
                        modifier = Modifier.height(4.dp).constrainAs(progress) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            bottom.linkTo(parent.bottom)
                            width = Dimension.fillToConstraints
                        },
                        color = ThemeColors.inProgress,
                        backgroundColor = ThemeColors.progressTrack,
                    )
                }
                // Once submitted, a 2dp success-colored divider takes the same bottom position;
                // the two strips never show together because each checks a different status.
                if (submitStatus == CardModel.Document.SubmitStatus.SUBMITTED) {
                    Divider(
                        modifier = Modifier.height(2.dp).constrainAs(divider) {
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                        },
                        color = ThemeColors.success,
                    )
                }
            }
        }
    }
}
