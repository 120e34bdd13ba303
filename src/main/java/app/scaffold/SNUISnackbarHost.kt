/*
 * Shows snackbars whose Material message string carries a JSON-encoded SNUISnackbarDisplayData
 * rather than plain text. showSNUISnackbar encodes the data, picks the duration and waits for the
 * result to run the caller's click or dismiss callbacks. SNUISnackBarHost decodes each message
 * back, draws it with SNUISnackbar and closes non-indefinite ones on its own timer. The
 * SnackbarLevel extensions map each level to its icon colour, text colour, icon and accessibility
 * text. A message shown without showSNUISnackbar will not decode here.
 */
package app.scaffold

import androidx.compose.foundation.clickable
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource

import snui.ui.theme.amber
import snui.ui.theme.coral
import snui.ui.theme.navy
import snui.ui.theme.ocean
import snui.ui.theme.teal

import components.SNUISnackbar

import resources.R

import kotlinx.coroutines.delay

@Composable
fun SNUISnackBarHost(
    hostState: SnackbarHostState,
    modifier: Modifier = Modifier,
) =
    SnackbarHost(
        hostState,
        modifier
    ) { data ->
        val snuiData = SNUISnackbarDisplayData.decodeFromString(data.message)

        // The snackbar is tappable only when an action label is set; without one, the action path
        // and onClick are never reached through a tap.
        val hasAction = snuiData.actionLabel != null

        // Non-indefinite snackbars are dismissed automatically after a fixed delay
        LaunchedEffect(snuiData) {
            // Keyed on the decoded data, so the timer restarts whenever a different snackbar is
            // shown.
            if(!snuiData.indefinite) {
                // Seven seconds, counted from when this snackbar is composed, is how long a
                // non-indefinite snackbar stays up unless it is closed sooner.
                delay(7000)
                // Dismissing makes showSnackbar return Dismissed, which runs the caller's
                // onDismiss.
                hostState.currentSnackbarData?.dismiss()
            }
        }

        SNUISnackbar(
            snackbarData = snuiData,
            modifier = Modifier.clickable(
                enabled = hasAction,
                onClick = {
                    hostState.currentSnackbarData?.performAction()
                })
        )
    }

@Composable
fun SNUISnackbarDisplayData.SnackbarLevel.iconColorFor(): Color {
    return when (this) {
        SNUISnackbarDisplayData.SnackbarLevel.SUCCESS -> teal
        SNUISnackbarDisplayData.SnackbarLevel.WARNING -> amber
        SNUISnackbarDisplayData.SnackbarLevel.ERROR -> coral
        SNUISnackbarDisplayData.SnackbarLevel.INFO -> ocean
        SNUISnackbarDisplayData.SnackbarLevel.OLD -> navy
    }
}

@Composable
fun SNUISnackbarDisplayData.SnackbarLevel.textColorFor(): Color {
    return when (this) {
        SNUISnackbarDisplayData.SnackbarLevel.SUCCESS -> navy
        SNUISnackbarDisplayData.SnackbarLevel.WARNING -> navy
        SNUISnackbarDisplayData.SnackbarLevel.ERROR -> navy
        SNUISnackbarDisplayData.SnackbarLevel.INFO -> navy
        // OLD reverses the scheme: ocean text with a navy icon, where every other level uses navy
        // text.
        SNUISnackbarDisplayData.SnackbarLevel.OLD -> ocean
    }
}

@Composable
fun SNUISnackbarDisplayData.SnackbarLevel.contentDescriptionFor(): String {
    return LocalContext.current.getString(when (this) {
        SNUISnackbarDisplayData.SnackbarLevel.SUCCESS -> R.string.success_icon_description
        SNUISnackbarDisplayData.SnackbarLevel.WARNING -> R.string.warning_icon_description
        SNUISnackbarDisplayData.SnackbarLevel.ERROR -> R.string.error_icon_description
        SNUISnackbarDisplayData.SnackbarLevel.INFO -> R.string.info_icon_description
        SNUISnackbarDisplayData.SnackbarLevel.OLD -> R.string.old_icon_description
    })
}

@Composable
fun SNUISnackbarDisplayData.SnackbarLevel.iconPainterFor(
    icon: Int? = null
): ImageVector {
    return ImageVector.vectorResource(
        id = when (this) {
            SNUISnackbarDisplayData.SnackbarLevel.SUCCESS -> R.drawable.ic_success
            // WARNING and ERROR share one drawable and are told apart only by icon colour.
            SNUISnackbarDisplayData.SnackbarLevel.WARNING,
            SNUISnackbarDisplayData.SnackbarLevel.ERROR -> R.drawable.ic_warning
            SNUISnackbarDisplayData.SnackbarLevel.INFO -> R.drawable.ic_info
            // Only OLD uses the caller's resource id, falling back to the info icon; other levels
            // ignore icon.
            SNUISnackbarDisplayData.SnackbarLevel.OLD -> icon ?: R.drawable.ic_info
        }
    )
}

/**
 * Suspends until the snackbar closes, so callbacks run after the user acts or it is dismissed.
 */
suspend fun SnackbarHostState.showSNUISnackbar(snuiSnackbarData: SNUISnackbarData) {
    val result = showSnackbar(
        message = SNUISnackbarDisplayData.encodeToString(snuiSnackbarData.snuiSnackbarDisplayData),
        duration =
        if(snuiSnackbarData.snuiSnackbarDisplayData.indefinite) SnackbarDuration.Indefinite
        else SnackbarDuration.Long
    )
    when(result) {
        // Reached when the host's click calls performAction; dismissOnClick then decides whether
        // to also dismiss the current snackbar.
        SnackbarResult.ActionPerformed -> {
            snuiSnackbarData.onClick.invoke()
            if(snuiSnackbarData.dismissOnClick) {
                currentSnackbarData?.dismiss()
            }
        }
        SnackbarResult.Dismissed -> {
            snuiSnackbarData.onDismiss.invoke()
        }
    }
}
