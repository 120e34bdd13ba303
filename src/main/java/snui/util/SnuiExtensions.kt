package snui.util

import android.graphics.Color
import android.widget.TextView
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.core.graphics.ColorUtils
import com.mikepenz.iconics.Iconics
import kotlinx.coroutines.delay

/**
 * Extension function to add debounced clickable functionality to Modifier.
 */
fun Modifier.debouncedClickable(
    enabled: Boolean,
    onClick: () -> Unit,
    debounceMs: Long = 300L
): Modifier = composed {
    // Starts true when created disabled, so the effect below keeps clicks blocked for one debounce
    // period before the first click can land.
    var pressed by remember { mutableStateOf(!enabled) }
    // After a click, wait for the debounce delay before allowing the next one
    LaunchedEffect(pressed) {
        if (pressed) {
            delay(debounceMs)
            // Only the true state is timed; e.g. with 300 ms, a second tap 100 ms after a click is
            // ignored.
            pressed = !pressed
        }
    }
    Modifier.clickable(
        enabled = enabled && !pressed,
        onClick = {
            pressed = !pressed
            onClick()
        }
    )
}

@Composable
fun String?.toColor(): Int = Color.parseColor(this)

@Composable
fun String?.toIconLabel(): String? = this?.removePrefix("sn-icon")?.replace("-", " ")

@Composable
fun String?.toIdentifier(): Int {
    val context = LocalContext.current
    // Resource names cannot contain '-', hence the underscores; getIdentifier returns 0 when no
    // such drawable exists.
    return context.resources.getIdentifier(
        this?.replace('-', '_'),
        "drawable",
        context.packageName)
}

/**
 * Calculates the luminance of the color and checks if it is below 0.05.
 * @return True if the color is perceived as dark, false otherwise.
 */
fun androidx.compose.ui.graphics.Color.isDarkColor(): Boolean {
    // Only near-black colors pass; e.g. mid-grey 0x808080 has luminance about 0.22.
    return ColorUtils.calculateLuminance(this.toArgb()) < 0.05f
}

fun TextView.setTextFromResource(res: Int) {
    context.getString(res).also { setFormattedText(it) }
}

fun TextView.setFormattedText(string: String) {
    text = Iconics.Builder()
        .on(string.replace("{sn", "{_sn"))
        .build()
}
