/*
 * Adapters that give the AUS screen's parameter and field names to the SNUI toolbar state and to
 * the view model's nav bar state. SNToolbarState passes its arguments straight through.
 * showBackButton becomes hasNavIcon, onBackClick becomes navIconClick, and centerTitle is accepted
 * but not passed on.
 */
package com.ralmetia.aus.controllers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import app.aus.AusViewModel
import com.ralmetia.snui.widget.SNUIToolbarState

// The AUS screen's names for the SNUI toolbar's state and for its nav bar state's fields.

/**
 * The toolbar of the AUS screen: a back arrow when showBackButton (running onBackClick), the
 * title and subtitle, the actions (centerTitle has no setting in the SNUI toolbar state).
 */
internal fun SNToolbarState(
    title: String,
    subtitle: String,
    showBackButton: Boolean,
    onBackClick: () -> Unit,
    @Suppress("UNUSED_PARAMETER") centerTitle: Boolean,
    elevation: Dp,
    actions: @Composable RowScope.() -> Unit
) = SNUIToolbarState(
    hasNavIcon = showBackButton,
    navIconClick = onBackClick,
    title = title,
    subtitle = subtitle,
    elevation = elevation,
    actions = actions
)

/**
 * Reads the nav bar state's showBackIcon.
 */
internal val AusViewModel.NavBarState.showBackButton: Boolean get() = showBackIcon

/**
 * Reads the nav bar state's showElevation.
 */
internal val AusViewModel.NavBarState.elevated: Boolean get() = showElevation
