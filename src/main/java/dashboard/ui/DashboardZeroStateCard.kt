/*
 * Shows a full-width empty-state card inside SNUITheme: a vector image on the left and a column of
 * title and subtitle filling the rest of the row. ConstraintLayout positions both: the image is
 * anchored to the parent, and the column is anchored to the image's top, bottom and end. The text
 * block therefore takes its vertical span from the image, and its contents are centered within
 * that span.
 */
package dashboard.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import cards.CardModel
import snui.ui.theme.SNUITheme
import snui.ui.theme.typography
import snui.ui.theme.body
import snui.ui.theme.headline
import snui.util.toIconLabel as resolveString
import snui.util.toIdentifier as resolveDrawable

@Composable
fun DashboardZeroStateCard(zeroStateCard: CardModel.ZeroStateCard) {
    SNUITheme(false) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            // Both references are destructured by position and each must be bound through
            // constrainAs for its linkTo calls to place that child.
            val (image, textColumn) = this.createRefs()
            // The drawable id comes from resolveDrawable on the image value. The content
            // description comes from resolveString and is null when image is null.
            Image(
                imageVector = ImageVector.vectorResource(id = zeroStateCard.image.resolveDrawable()),
                contentDescription = zeroStateCard.image?.resolveString(),
                modifier = Modifier.constrainAs(image) {
                    // Linking both top and bottom to the parent centers the image vertically; the
                    // 8.dp margin is applied only at the start edge.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start, margin = 8.dp)
                },
            )

            // Title and subtitle stacked beside the image, stretched to the remaining width
            Column(
                modifier = Modifier.constrainAs(textColumn) {
                    // Pinning the column to the image's top and bottom gives it the image's
                    // height, and Arrangement.Center places the two texts in the middle of it.
                    top.linkTo(image.top)
                    bottom.linkTo(image.bottom)
                    start.linkTo(image.end, margin = 8.dp)
                    end.linkTo(parent.end, margin = 8.dp)
                    // The width is bounded by the image end plus 8.dp and the parent end minus
                    // 8.dp, so long text wraps within that space.
                    width = Dimension.fillToConstraints
                },
                verticalArrangement = Arrangement.Center,
            ) {
                // Null title or subtitle becomes an empty string, so both Text rows are always
                // emitted.
                Text(
                    text = zeroStateCard.title ?: "",
                    style = typography.headline,
                )

                Text(
                    text = zeroStateCard.subtitle ?: "",
                    style = typography.body,
                )
            }
        }
    }
}
