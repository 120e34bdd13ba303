/*
 * Builds a scrolling showcase of the design system's pieces: text styles, color swatches, shadow
 * levels, buttons, checkboxes, inputs and snackbars. SNUIDemo stacks one Expandable per topic.
 * Each Expandable keeps its own open or closed flag and composes its sample only while open. The
 * scaffold state is the only thing passed in from outside, and only the snackbar sample uses it,
 * to post messages to its snackbar host. All other demo state, such as the loading flag and the
 * checkbox values, is remembered inside the sample composables themselves.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import kotlinx.coroutines.launch
import app.scaffold.SNUIScaffoldState
import app.ui.widgets.SNUIButton
import app.ui.widgets.SNUIChecks
import app.ui.widgets.SNUIDropdown
import app.ui.widgets.SNUIInput
import app.ui.widgets.SNUITextIconButton
import snui.R
import theme.AppTypography
import snui.ui.theme.amber as Amber
import snui.ui.theme.paper as Background
import snui.ui.theme.coral as Coral
import snui.ui.theme.cream as Cream
import snui.ui.theme.CurrentTheme
import snui.ui.theme.darkBlue as DarkBlue
import snui.ui.theme.fog as Fog
import snui.ui.theme.frost as Frost
import snui.ui.theme.ivory as Ivory
import snui.ui.theme.lilac as Lilac
import snui.ui.theme.lightBlue as LightBlue
import snui.ui.theme.midBlue as MidBlue
import snui.ui.theme.mist as Mist
import snui.ui.theme.navy as Navy
import snui.ui.theme.ocean as Ocean
import snui.ui.theme.pearl as Pearl
import snui.ui.theme.rose as Rose
import snui.ui.theme.sand as Sand
import snui.ui.theme.silver as Silver
import snui.ui.theme.slate as Slate
import snui.ui.theme.teal as Teal
import snui.ui.theme.white as White
import snui.ui.theme.brandColor
import snui.ui.theme.brandElevation
import snui.ui.theme.verticalGradient as gradientStops
import snui.ui.theme.horizontalGradient

/**
 * Emits a tappable header and, as its sibling rather than its child, an animated block holding the
 * caller's content. Because both are emitted side by side, the caller's layout decides how they
 * stack; in SNUIDemo that is a Column, so the content appears under its header. Tapping anywhere
 * in the header area, not just the icon, toggles the section.
 */
@Composable
fun Expandable(
    title: String,
    modifier: Modifier = Modifier,
    incomplete: Boolean = false,
    content: @Composable () -> Unit,
) {
    // rememberSaveable keeps the flag across configuration changes and activity recreation. Each
    // call site gets its own slot, so the six sections in SNUIDemo open and close independently.
    // Every section starts collapsed.
    var expanded by rememberSaveable { mutableStateOf(false) }

    ConstraintLayout(modifier = modifier.clickable { expanded = !expanded }) {
        val (titleRef, incompleteRef, iconRef, dividerRef) = createRefs()
        Text(
            text = title,
            modifier = Modifier
                .padding(top = 8.dp)
                .constrainAs(titleRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            style = AppTypography.h1,
        )
        if (incomplete) {
            Text(
                text = "(Incomplete)",
                modifier = Modifier
                    .constrainAs(incompleteRef) {
                        // The label starts where the title ends and shares its baseline, so both
                        // texts sit on one line even though they use different type styles. Its
                        // padding is applied after constrainAs, inside the constrained bounds.
                        start.linkTo(titleRef.end)
                        baseline.linkTo(titleRef.baseline)
                    }
                    .padding(start = 8.dp, top = 8.dp),
                style = AppTypography.subtitle1,
            )
        }
        Image(
            imageVector = if (expanded) {
                ImageVector.vectorResource(R.drawable.ic_collapse)
            } else {
                ImageVector.vectorResource(R.drawable.ic_expand)
            },
            contentDescription = if (expanded) "Collapse $title" else "Expand $title",
            modifier = Modifier
                .padding(8.dp)
                .constrainAs(iconRef) {
                    end.linkTo(parent.end)
                    // Linking both the top and the bottom to the title centers the icon vertically
                    // on the title, while the end link pins it to the right edge.
                    top.linkTo(titleRef.top)
                    bottom.linkTo(titleRef.bottom)
                },
        )
        Divider(
            modifier = Modifier
                .height(1.dp)
                .constrainAs(dividerRef) {
                    // Only the top edge is constrained. The title's 8dp top padding comes before
                    // its constrainAs, so it counts in the title's bounds, and the divider sits
                    // just below the title text.
                    top.linkTo(titleRef.bottom)
                },
            color = LightBlue,
        )
    }
    // Content enters and leaves with AnimatedVisibility's default expand-and-fade animation. Once
    // the exit animation ends, the content leaves composition, so state remembered inside a sample
    // starts fresh on the next expand.
    AnimatedVisibility(visible = expanded) {
        content()
    }
}

/**
 * Renders one line per text style, each labelled with its style's name. The two display styles
 * come from CurrentTheme.typography; the rest come from AppTypography.
 */
@Composable
fun SNUITypography() {
    Column {
        Text(text = "Display1", style = CurrentTheme.typography.display1)
        Text(text = "Display2", style = CurrentTheme.typography.display2)
        Text(text = "H1", style = AppTypography.h1)
        Text(text = "H2", style = AppTypography.h2)
        Text(text = "H3", style = AppTypography.h3)
        Text(text = "H4", style = AppTypography.h4)
        Text(text = "Button", style = AppTypography.button)
        Text(text = "Subtitle1", style = AppTypography.subtitle1)
        Text(text = "Subtitle2", style = AppTypography.subtitle2)
        Text(text = "Body1", style = AppTypography.body1)
        Text(text = "Body2", style = AppTypography.body2)
        Text(text = "Caption", style = AppTypography.caption)
    }
}

@Composable
fun SNUIColors() {
    Column {
        // Each row is a label followed by four 48dp swatches. The label's 72dp minimum width makes
        // every row start its swatches at the same x position, as long as no label is wider than
        // 72dp. Only the first row has top padding, which separates it from the header's divider.
        Row(modifier = Modifier.padding(top = 8.dp)) {
            Text(
                text = "Primary",
                modifier = Modifier
                    .widthIn(min = 72.dp)
                    .align(Alignment.CenterVertically),
                style = AppTypography.subtitle1,
            )
            Box(modifier = Modifier.background(DarkBlue).size(48.dp))
            Box(modifier = Modifier.background(MidBlue).size(48.dp))
            Box(modifier = Modifier.background(LightBlue).size(48.dp))
            Box(modifier = Modifier.background(Navy).size(48.dp))
        }
        Row {
            Text(
                text = "Gray",
                modifier = Modifier
                    .widthIn(min = 72.dp)
                    .align(Alignment.CenterVertically),
                style = AppTypography.subtitle1,
            )
            Box(modifier = Modifier.background(Pearl).size(48.dp))
            Box(modifier = Modifier.background(Mist).size(48.dp))
            Box(modifier = Modifier.background(Silver).size(48.dp))
            Box(modifier = Modifier.background(Cream).size(48.dp))
        }
        Row {
            Text(
                text = "Success",
                modifier = Modifier
                    .widthIn(min = 72.dp)
                    .align(Alignment.CenterVertically),
                style = AppTypography.subtitle1,
            )
            Box(modifier = Modifier.background(Ivory).size(48.dp))
            Box(modifier = Modifier.background(Fog).size(48.dp))
            Box(modifier = Modifier.background(Frost).size(48.dp))
            Box(modifier = Modifier.background(Lilac).size(48.dp))
        }
        Row {
            Text(
                text = "Warning",
                modifier = Modifier
                    .widthIn(min = 72.dp)
                    .align(Alignment.CenterVertically),
                style = AppTypography.subtitle1,
            )
            Box(modifier = Modifier.background(Sand).size(48.dp))
            Box(modifier = Modifier.background(Amber).size(48.dp))
            Box(modifier = Modifier.background(Coral).size(48.dp))
            Box(modifier = Modifier.background(Rose).size(48.dp))
        }
        Row {
            Text(
                text = "Error",
                modifier = Modifier
                    .widthIn(min = 72.dp)
                    .align(Alignment.CenterVertically),
                style = AppTypography.subtitle1,
            )
            Box(modifier = Modifier.background(White).size(48.dp))
            Box(modifier = Modifier.background(Slate).size(48.dp))
            Box(modifier = Modifier.background(Teal).size(48.dp))
            Box(modifier = Modifier.background(Ocean).size(48.dp))
        }
        Row {
            Text(
                text = "Brand",
                modifier = Modifier
                    .widthIn(min = 72.dp)
                    .align(Alignment.CenterVertically),
                style = AppTypography.subtitle1,
            )
            // Modifier.background has one overload for a Color and one for a Brush, so solid
            // colors and gradients can share this row without conversion.
            Box(modifier = Modifier.background(brandColor).size(48.dp))
            // brandElevation and horizontalGradient are brushes
            Box(modifier = Modifier.background(brandElevation).size(48.dp))
            Box(modifier = Modifier.background(gradientStops).size(48.dp))
            Box(modifier = Modifier.background(horizontalGradient).size(48.dp))
        }
    }
}

@Composable
fun SNUIShadows() {
    // Lays out five 96dp cards, one per elevation level from Shadow0 to Shadow4, in two rows.
    // Cards 1 to 3 chain left to right along card1's top edge; cards 4 and 5 form a second row
    // beneath them.
    ConstraintLayout {
        val (card1, card2, card3, card4, card5) = createRefs()
        Card(
            modifier = Modifier
                .size(96.dp)
                .shadow(CurrentTheme.elevation.Shadow0)
                .constrainAs(card1) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
            shape = MaterialTheme.shapes.medium,
        ) {
        }
        Card(
            modifier = Modifier
                .size(96.dp)
                .shadow(CurrentTheme.elevation.Shadow1)
                .constrainAs(card2) {
                    top.linkTo(card1.top)
                    start.linkTo(card1.end)
                },
            shape = MaterialTheme.shapes.medium,
        ) {
        }
        Card(
            modifier = Modifier
                .size(96.dp)
                .shadow(CurrentTheme.elevation.Shadow2)
                .constrainAs(card3) {
                    top.linkTo(card2.top)
                    start.linkTo(card2.end)
                },
            shape = MaterialTheme.shapes.medium,
        ) {
        }
        Card(
            modifier = Modifier
                .size(96.dp)
                .shadow(CurrentTheme.elevation.Shadow3)
                .constrainAs(card4) {
                    // Linking top to card1.bottom and start to card1.start places card4 directly
                    // under card1, which starts the second row.
                    top.linkTo(card1.bottom)
                    start.linkTo(card1.start)
                },
            shape = MaterialTheme.shapes.medium,
        ) {
        }
        Card(
            modifier = Modifier
                .size(96.dp)
                .shadow(CurrentTheme.elevation.Shadow4)
                .constrainAs(card5) {
                    // Card5 takes its top from card1 rather than card4. Both cards are 96dp tall,
                    // so this still puts card5 level with card4.
                    top.linkTo(card1.bottom)
                    start.linkTo(card4.end)
                },
            shape = MaterialTheme.shapes.medium,
        ) {
        }
    }
}

@Composable
fun SNUIInputs() {
    // spacedBy(8dp) puts a fixed 8dp gap between the normal input, the error input and the
    // dropdown.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        SNUIInput(
            label = "Test",
            hint = "Test",
            modifier = Modifier.fillMaxWidth(),
            onValueChange = { },
        )
        SNUIInput(
            label = "Test Error",
            hint = "Test",
            modifier = Modifier.fillMaxWidth(),
            error = true,
            errorText = "There was an error",
            onValueChange = { },
        )
        // The dropdown receives five fixed strings. The empty callback means this sample does not
        // store the chosen item.
        SNUIDropdown(
            items = listOf("AL", "AK", "AS", "AZ", "AR"),
            label = "States",
            onValueChange = { },
        )
    }
}

@Composable
fun SNUIButtons() {
    Column(
        modifier = Modifier.padding(top = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The loading flag uses rememberSaveable, so it survives configuration changes. The
        // checkbox flags below use plain remember and reset when the activity is recreated. Each
        // tap flips the flag: the first tap passes loading=true, the second passes false.
        var isLoading by rememberSaveable { mutableStateOf(false) }
        SNUIButton(
            onClick = { isLoading = !isLoading },
            text = "Loading",
            loading = isLoading,
        )
        SNUIButton(
            onClick = { },
            text = "Primary"
        )
        SNUIButton(
            onClick = { },
            text = "Primary Full Screen",
            fillMaxWidth = true
        )
        SNUIButton(
            onClick = { },
            text = "Primary w/ icon",
            icon = painterResource(R.drawable.ic_sample),
        )
        SNUIButton(
            onClick = { },
            text = "Secondary",
            selected = false,
        )
        SNUIButton(
            onClick = { },
            text = "Secondary Full Screen",
            selected = false,
            fillMaxWidth = true
        )
        SNUIButton(
            onClick = { },
            text = "Secondary w/ icon",
            icon = painterResource(R.drawable.ic_sample),
            selected = false,
        )
        SNUIButton(
            onClick = { },
            text = "Disabled",
            enabled = false,
        )
        var isEnabled by remember { mutableStateOf(true) }
        // canToggle is a val that is never reassigned, so the first checkbox is always enabled.
        val canToggle by remember { mutableStateOf(true) }
        var isChecked by remember { mutableStateOf(false) }
        // The initializer runs only on first composition, copying isEnabled (true). After that,
        // isToggled changes only through the first checkbox's callback.
        var isToggled by remember { mutableStateOf(isEnabled) }
        SNUIChecks(
            checked = isEnabled,
            enabled = canToggle,
            onCheckedChange = { isEnabled = it; isToggled = it },
        )
        SNUIChecks(
            checked = isChecked,
            enabled = isToggled,
            onCheckedChange = { isChecked = it },
        )
        // Shows the same icon-and-text button twice, enabled and disabled, for side-by-side
        // comparison.
        SNUITextIconButton(
            icon = painterResource(R.drawable.ic_text_icon),
            text = "Click Me",
            onClick = { },
        )
        SNUITextIconButton(
            icon = painterResource(R.drawable.ic_text_icon),
            text = "Can't Click Me",
            enabled = false,
            onClick = { },
        )
    }
}

@Composable
fun SNUISnackbars(
    snuiScaffoldState: SNUIScaffoldState,
) {
    // showSnackbar is a suspend function, so each click launches it in this scope. The scope is
    // tied to this composable and is cancelled when the Toasts section leaves composition, which
    // cancels any pending showSnackbar call.
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier.padding(top = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        SNUIButton(
            onClick = {
                scope.launch {
                    // showSnackbar suspends until its message is dismissed, and SnackbarHostState
                    // shows only one message at a time. Rapid taps therefore queue messages rather
                    // than replacing the current one. The four buttons differ only in the string
                    // they pass.
                    snuiScaffoldState.snackbarHostState.showSnackbar("Success")
                }
            },
            text = "Show Success Toast",
            fillMaxWidth = true,
        )
        SNUIButton(
            onClick = {
                scope.launch {
                    snuiScaffoldState.snackbarHostState.showSnackbar("Warning")
                }
            },
            text = "Show Warning Toast",
            fillMaxWidth = true,
        )
        SNUIButton(
            onClick = {
                scope.launch {
                    snuiScaffoldState.snackbarHostState.showSnackbar("Error")
                }
            },
            text = "Show Error Toast",
            fillMaxWidth = true,
        )
        SNUIButton(
            onClick = {
                scope.launch {
                    snuiScaffoldState.snackbarHostState.showSnackbar("Info")
                }
            },
            text = "Show Info Toast",
            fillMaxWidth = true,
        )
    }
}

@Composable
fun SNUIDemo(
    snuiScaffoldState: SNUIScaffoldState,
) {
    // The scroll state is remembered at this level, so the scroll position is kept while sections
    // expand and collapse. background and padding come before verticalScroll. As a result, the
    // background and the 16dp side margins stay fixed while the content inside them scrolls.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .background(Background)
            .padding(start = 16.dp, end = 16.dp)
            .verticalScroll(scrollState),
    ) {
        Expandable("Typography") {
            SNUITypography()
        }

        Expandable("Colors") {
            SNUIColors()
        }

        Expandable("Shadows") {
            SNUIShadows()
        }

        // Setting incomplete = true only adds the "(Incomplete)" label beside the title; the
        // section expands and collapses the same way as the others.
        Expandable("Buttons", incomplete = true) {
            SNUIButtons()
        }

        Expandable("Inputs", incomplete = true) {
            SNUIInputs()
        }

        Expandable("Toasts aka Snackbar") {
            // The scaffold state is passed through unchanged, so the snackbar samples post to
            // snuiScaffoldState's snackbar host. This screen holds no snackbar host of its own.
            SNUISnackbars(snuiScaffoldState)
        }
    }
}
