/*
 * Builds a Compose navigation drawer inside SNUITheme, stacking an optional banner image, an
 * optional borrower block and then the drawer item list in a ConstraintLayout. Each block's top
 * anchor is chosen from whichever blocks above it were emitted. Every item, including the borrower
 * block's own item, is drawn by the same row composable, which calls the item's click lambda and
 * shows a badge for a positive alert count. A separate helper returns a Shape that keeps only a
 * leading fraction of the width.
 */
package com.ralmetia.snui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberAsyncImagePainter
import snui.ui.theme.SNUITheme
import snui.ui.theme.ThemeColors

/**
 * Borrower Context Drawer Content
 */
@Composable
fun SNUIDrawer(
    snuiDrawerContentState: SNUIDrawerContentState,
) {
    SNUITheme {
        ConstraintLayout(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
        ) {
            // All three references are created up front, but a reference is constrained only when
            // its block is emitted, so later anchors must avoid referring to an absent block.
            val (banner, logo, content) = createRefs()
            // banner (a blank URL draws none)
            val bannerUrl = snuiDrawerContentState.companyBannerUrl?.takeIf { it.isNotBlank() }
            // The later anchor choices test this filtered value rather than the raw URL, so a
            // blank URL is treated exactly like no banner.
            bannerUrl?.let {
                // The image is loaded asynchronously, and FillWidth scales it to the drawer width
                // with height following the aspect ratio, so the blocks below may shift once
                // loading finishes.
                Image(
                    painter = rememberAsyncImagePainter(model = it),
                    contentDescription = "Company Banner",
                    modifier = Modifier
                        .constrainAs(banner) {
                            // Linking both start and end to the parent with zero margin spans the
                            // width inside the layout's 16dp horizontal padding.
                            top.linkTo(
                                anchor = parent.top,
                                margin = 0.dp,
                            )
                            start.linkTo(
                                anchor = parent.start,
                                margin = 0.dp,
                            )
                            end.linkTo(
                                anchor = parent.end,
                                margin = 0.dp,
                            )
                        },
                    contentScale = ContentScale.FillWidth,
                )
            }
            // borrower context
            snuiDrawerContentState.borrowerContextDrawerInfo?.let {
                // The constraint travels in this modifier, and BorrowerContext applies it before
                // its own fillMaxWidth and padding so it stays on the outer node.
                BorrowerContext(
                    it,
                    modifier = Modifier
                        .constrainAs(logo) {
                            // The borrower block is placed directly under the banner (at the top
                            // without one) and spans the full width between the parent edges.
                            top.linkTo(
                                anchor = if (bannerUrl != null) banner.bottom else parent.top,
                                margin = 0.dp,
                            )
                            start.linkTo(
                                anchor = parent.start,
                                margin = 0.dp,
                            )
                            end.linkTo(
                                anchor = parent.end,
                                margin = 0.dp,
                            )
                        },
                )
            }
            // content
            Column(
                modifier = Modifier
                    .constrainAs(content) {
                        // The content follows the borrower block when present, else the banner,
                        // else the top.
                        top.linkTo(
                            anchor = when {
                                // The branch order matters because the borrower block sits below
                                // the banner; for example, with both present the list attaches to
                                // the borrower block, not to the banner.
                                snuiDrawerContentState.borrowerContextDrawerInfo != null -> logo.bottom
                                bannerUrl != null -> banner.bottom
                                else -> parent.top
                            },
                            margin = 0.dp,
                        )
                        start.linkTo(
                            anchor = parent.start,
                            margin = 0.dp,
                        )
                        end.linkTo(
                            anchor = parent.end,
                            margin = 0.dp,
                        )
                    },
            ) {
                // Items are drawn in list order, and an empty list leaves an empty column.
                snuiDrawerContentState.drawerItems.forEach { drawerItem ->
                    DrawerItem(drawerItem = drawerItem)
                }
            }
        }
    }
}

/**
 * Shows the title and subtitle only when they are non-null, then one clickable item and a divider;
 * the 16dp bottom padding separates the block from the item list.
 */
@Composable
private fun BorrowerContext(
    borrowerContextDrawerInfo: BorrowerContextDrawerInfo,
    modifier: Modifier = Modifier
) {
    SNUITheme {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp)
        ) {
            borrowerContextDrawerInfo.title?.let { title ->
                Text(
                    text = title,
                    color = MaterialTheme.colors.onSurface,
                    style = MaterialTheme.typography.h6
                )
            }
            borrowerContextDrawerInfo.subtitle?.let { subtitle ->
                Text(
                    text = subtitle,
                    color = MaterialTheme.colors.onSurface,
                    style = MaterialTheme.typography.body2
                )
            }
            // Reusing the list row gives this entry the same click handling and alert badge as the
            // other items.
            DrawerItem(borrowerContextDrawerInfo.drawerItem)
            // The divider's 12dp top padding adds to the 12dp bottom padding of the row above.
            Divider(
                modifier = Modifier.padding(top = 12.dp),
                color = ThemeColors.white
            )
        }
    }
}

@Composable
private fun DrawerItem(
    drawerItem: DrawerItemInfo
) {
    // Because padding comes before clickable, the tappable area is the row inside the 12dp
    // vertical padding, not the padding itself.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp)
            .clickable { drawerItem.click() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon field is a resource id loaded as a vector, and the title doubles as its content
        // description.
        Icon(
            imageVector = ImageVector.vectorResource(id = drawerItem.icon),
            contentDescription = drawerItem.title,
            modifier = Modifier.padding(end = 16.dp)
        )
        Text(
            text = drawerItem.title,
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body1
        )
        // The badge appears only for positive counts, so zero or a negative value hides it; for
        // example, 3 renders a badge reading "3".
        if (drawerItem.alertCount > 0) {
            // The outer 12dp padding is applied before the background, so the gap is left
            // uncoloured, while the inner 6dp padding widens the circle shape around the digits
            // into a pill.
            Text(
                text = drawerItem.alertCount.toString(),
                modifier = Modifier
                    .padding(start = 12.dp)
                    .background(ThemeColors.alertBadgeBackground, CircleShape)
                    .padding(start = 6.dp, end = 6.dp),
                color = ThemeColors.ocean,
                style = MaterialTheme.typography.caption
            )
        }
    }
}

/**
 * The outline spans from x = 0 to width times fraction. For example, 0.8 on a 400px width gives 0
 * to 320px. The fraction is not clamped, and layout direction is ignored, so the kept part is
 * always on the left.
 */
fun fractionWidthShape(fraction: Float): Shape {
    return object : Shape {
        override fun createOutline(
            size: Size,
            layoutDirection: LayoutDirection,
            density: Density
        ): Outline {
            return Outline.Rectangle(
                Rect(
                    0f,
                    0f,
                    size.width * fraction,
                    size.height
                )
            )
        }
    }
}
