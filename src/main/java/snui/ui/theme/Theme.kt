/*
 * Wraps content in MaterialTheme with the light or dark colour set, recoloured from the brand
 * colour in resources. It also provides the custom elevation, extended typography and text
 * selection colours. The brand values must be refreshed before the colours are built.
 */
package snui.ui.theme

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import snui.util.isDarkColor

private val darkColors = darkColors(
    primary = lightBlue,
    secondary = brandColor,
    background = lightBlue,
    surface = lightBlue,
    onPrimary = white,
    onSecondary = white,
    onBackground = white,
    onSurface = white,
    onError = white
)

private val lightColors = lightColors(
    primary = white,
    secondary = brandColor,
    background = white,
    surface = white,
    onPrimary = lightBlue,
    onSecondary = if (brandColor.isDarkColor()) white else lightBlue,
    onBackground = lightBlue,
    onSurface = lightBlue,
    onError = white
)

@Composable
fun SNUITheme(
    darkTheme: Boolean = false,
    content: @Composable () -> Unit
) {
    // Runs first because it writes brandColor, which the copy below reads.
    SetBrandColors()

    // Both base colour sets were built at file load from whatever brandColor held then, so
    // secondary and onSecondary are reset here from the fresh value. onSecondary turns white when
    // isDarkColor reports the brand colour dark, and lightBlue otherwise.
    val style = (if (darkTheme) {
        darkColors
    } else {
        lightColors
    }).copy(
        secondary = brandColor,
        onSecondary =
            if (brandColor.isDarkColor())
                white
            else
                lightBlue
    )



    CompositionLocalProvider(
        LocalExtendedTypography provides DefaultExtendedTypography,
        LocalCustomElevation provides defaultCustomElevation
    ) {
        // Selection colours go inside MaterialTheme's content because MaterialTheme provides its
        // own LocalTextSelectionColors, which would replace a value set outside it.
        MaterialTheme(
            colors = style,
            typography = typography,
            shapes = shapes,
            content = {
                CompositionLocalProvider(
                    LocalTextSelectionColors provides textSelectionColors,
                    content = content
                )
            }
        )
    }
}
