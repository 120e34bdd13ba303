package app.ui.widgets

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import snui.ui.theme.ThemeColors

/**
 * A toggle switch whose thumb can be tapped or dragged between its two positions.
 *
 * @param checked Current toggle state.
 * @param enabled When false, the toggle ignores taps and drags and uses the disabled track colors.
 * @param trackHeight Height of the toggle track.
 * @param trackWidth Width of the toggle track.
 * @param thumbSize Size of the circular thumb.
 * @param thumbPadding Padding around the thumb inside the track.
 * @param onChange Callback invoked with the new value on tap or when a drag settles on the other side.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SNUIToggle(
    checked: Boolean,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    trackHeight: Dp = 20.dp,
    trackWidth: Dp = 38.dp,
    thumbSize: Dp = 16.dp,
    thumbPadding: Dp = 2.dp,
    onChange: (Boolean) -> Unit,
) {
    val initialTrackColor = trackColor(checked, enabled)
    // Only the first color is remembered. Later colors come from the animateTo calls below.
    val trackAnim = remember { Animatable(initialTrackColor) }
    val swipeableState = rememberSwipeableState(
        initialValue = checked,
        animationSpec = TweenSpec(durationMillis = 100),
        confirmStateChange = { true },
    )
    // The thumb travels the width of one padded thumb. With the defaults that is 16dp + 2dp =
    // 18dp, so its padded 20dp box ends flush with the 38dp track.
    val thumbOffsetPx = with(LocalDensity.current) { (thumbSize + thumbPadding).toPx() }
    val anchors = mapOf(0f to false, thumbOffsetPx to true)
    val scope = rememberCoroutineScope()

    // Keyed on both inputs, so an outside change to checked moves the thumb, and a change to
    // enabled recolors the track.
    LaunchedEffect(checked, enabled) {
        swipeableState.animateTo(checked)
        trackAnim.animateTo(trackColor(checked, enabled))
    }

    Box(
        modifier
            .background(trackAnim.value, CircleShape)
            .height(trackHeight)
            .width(trackWidth)
            .clickable(enabled = enabled) { onChange(!checked) }
            .swipeable(
                state = swipeableState,
                anchors = anchors,
                orientation = Orientation.Horizontal,
                enabled = enabled,
                thresholds = { _, _ -> FractionalThreshold(0.3f) },
            )
    ) {
        Box(
            Modifier
                .offset { IntOffset(swipeableState.offset.value.roundToInt(), 0) }
                .padding(thumbPadding)
                .background(ThemeColors.toggleThumb, CircleShape)
                .size(thumbSize)
        )
    }

    // A drag that settles on the other side reports the new value and recolors the track.
    DisposableEffect(swipeableState.currentValue) {
        // The guard keeps onChange from firing when currentValue already matches checked, such as
        // after the LaunchedEffect animates the thumb to a new checked value.
        if (checked != swipeableState.currentValue) {
            onChange(swipeableState.currentValue)
            scope.launch {
                trackAnim.animateTo(trackColor(swipeableState.currentValue, enabled))
            }
        }
        onDispose { }
    }
}

private fun trackColor(checked: Boolean, enabled: Boolean) = if (checked && enabled) {
    ThemeColors.lightBlue
} else if (checked && !enabled) {
    ThemeColors.darkBlue
} else if (!checked && enabled) {
    ThemeColors.cream
} else {
    ThemeColors.silver
}
