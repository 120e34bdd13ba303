/*
 * Returns a composable lambda that lays out the toolbar's navigation icon, drawer badge, title
 * with optional subtitle or a custom center row, and a trailing row inside the caller's
 * ConstraintLayoutScope, all driven by SNUIToolbarState. Each run records the scope's helpers
 * hash, resets the scope, creates fresh refs, and constrains only the children the state enables.
 * Afterwards it compares the hash with the recorded value and calls onChanged when they differ, so
 * the caller can react to a changed constraint set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.ralmetia.snui.widget


import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import theme.badgeColor
import theme.onAccentColor
import theme.snuiTypography

// flags are the change flags of the enclosing composition
fun ToolbarContent(
    layoutScope: ConstraintLayoutScope,
    flags: Int,
    onChanged: () -> Unit,
    state: SNUIToolbarState
): @Composable() () -> Unit =
    {
        val previousHelpersHashCode = layoutScope.helpersHashCode
        layoutScope.reset()
        with(layoutScope) {
            // Refs are created after reset so each pass starts from a clean scope; badgeRef,
            // subtitleRef and centerRef are likewise left unconstrained whenever their child is
            // skipped.
            val (navIconRef, badgeRef, titleRef, subtitleRef, centerRef, trailingRef) = createRefs()

            // When the nav icon is absent, navIconRef is never constrained; the center and
            // trailing rows link to the parent instead.
            if (state.hasNavIcon) {
                // A fixed 40 dp button pinned to the parent's start and centred vertically by
                // linking both top and bottom.
                IconButton(
                    onClick = { state.navIconClick() },
                    modifier = Modifier
                        .size(40.dp)
                        .constrainAs(navIconRef) {
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        }
                ) {
                    // A drawer shows the menu icon, otherwise a back arrow; the content
                    // description is derived from whichever icon was chosen.
                    val icon =
                        if (state.hasDrawer) {
                            Icons.Filled.Menu
                        } else {
                            Icons.Filled.ArrowBack
                        }

                    Icon(
                        imageVector = icon,
                        contentDescription = if (icon == Icons.Filled.Menu) "Menu Icon" else "Back Arrow"
                    )
                }
            }

            // The badge appears only with a drawer and a count above zero, so a count of 0 or a
            // negative count hides it.
            if (state.hasDrawer && state.badgeCount > 0) {
                Text(
                    text = state.badgeCount.toString(),
                    modifier = Modifier
                        .background(badgeColor, CircleShape)
                        .padding(start = 6.dp, end = 6.dp)
                        .constrainAs(badgeRef) {
                            // Inside the 40 dp button, these margins put the badge's bottom edge
                            // 18 dp above the icon's bottom (22 dp from its top) and its start 18
                            // dp in from the icon's start, so it sits over the upper right of the
                            // icon.
                            bottom.linkTo(navIconRef.bottom, 18.dp)
                            start.linkTo(navIconRef.start, 18.dp)
                        },
                    color = onAccentColor,
                    style = if (state.useSnuiTypography) snuiTypography.badge else MaterialTheme.typography.caption
                )
            }

            // A non-null centerContent replaces both title and subtitle with the caller's row.
            if (state.centerContent == null) {
                Text(
                    text = state.title,
                    modifier = Modifier
                        .constrainAs(titleRef) {
                            // The title starts 18 dp after the nav icon, or 16 dp from the bar's
                            // start when there is no icon.
                            if (state.hasNavIcon) {
                                start.linkTo(navIconRef.end, 18.dp)
                            } else {
                                start.linkTo(parent.start, 16.dp)
                            }
                            top.linkTo(parent.top)
                            // With a subtitle, title and subtitle link to each other, forming a
                            // vertical chain that is centred as one block between the parent's top
                            // and bottom.
                            if (state.subtitle.isNotBlank()) {
                                bottom.linkTo(subtitleRef.top)
                            } else {
                                bottom.linkTo(parent.bottom)
                            }
                        },
                    style = if (state.useSnuiTypography) snuiTypography.title else MaterialTheme.typography.h6
                )
                if (state.subtitle.isNotBlank()) {
                    Text(
                        text = state.subtitle,
                        modifier = Modifier
                            .constrainAs(subtitleRef) {
                                // The subtitle shares the title's start, so both lines stay
                                // left-aligned whether or not the nav icon is present.
                                start.linkTo(titleRef.start)
                                top.linkTo(titleRef.bottom)
                                bottom.linkTo(parent.bottom)
                            },
                        style = if (state.useSnuiTypography) snuiTypography.subtitle else MaterialTheme.typography.body2
                    )
                }
            } else {
                // All four sides link to the parent, so the custom row is centred across the whole
                // bar, independent of the nav icon and the trailing row.
                Row(
                    modifier = Modifier
                        .constrainAs(centerRef) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                    content = state.centerContent ?: {}
                )
            }

            // The trailing row is always composed; the 8 dp end padding is applied before
            // constrainAs, so it sits inside the measured bounds pinned to the parent's end.
            Row(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .constrainAs(trailingRef) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    },
                content = state.trailingItem
            )
        }
        // Notify the layout when its helpers changed during this pass
        if (layoutScope.helpersHashCode != previousHelpersHashCode) {
            onChanged()
        }
    }
