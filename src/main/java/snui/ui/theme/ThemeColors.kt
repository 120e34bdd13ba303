/*
 * Defines a fixed colour palette and the values derived from the brand colour. The palette is
 * private and is read through top-level getters and the ThemeColors object. The brand colour, its
 * faint tint and two gradients are top-level vars that only SetBrandColors rewrites, from a colour
 * resource, each time SNUITheme composes. Before that first call they hold values built from
 * LightBlue.
 */
package snui.ui.theme

import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import snui.R

private val DarkBlue = Color(0xFF6D6D6D)
private val MidBlue = Color(0xFF404040)
private val LightBlue = Color(0xFF1F1F1F)
private val Navy = Color(0xFF040404)
private val White = Color(0xFFFFFFFF)

private val Paper = Color(0xFFF7F7F7)
private val Mist = Color(0xFFF2F2F2)
private val Silver = Color(0xFFE5E5E5)
private val Cream = Color(0xFFBFBFBF)
private val Ivory = Color(0xFFE9F7F0)
private val Slate = Color(0xFF90D4B4)

private val Teal = Color(0xFF22A969)
private val Ocean = Color(0xFF1B8754)
private val Sand = Color(0xFFFEF1E6)
private val Amber = Color(0xFFF5B77F)
private val Coral = Color(0xFFEC7000)
private val Rose = Color(0xFFBD5A00)

private val Pearl = Color(0xFFFAEBE7)
private val Fog = Color(0xFFE99F88)
private val Frost = Color(0xFFD44011)
private val Lilac = Color(0xFFAA330E)

// Public accessors
val white: Color get() = White
val darkBlue: Color get() = DarkBlue
val midBlue: Color get() = MidBlue
val lightBlue: Color get() = LightBlue
val navy: Color get() = Navy
/**
 * A plain var, not Compose state: composables that read it are not recomposed when SetBrandColors
 * changes it.
 */
var brandColor: Color = LightBlue
    private set

var brandElevation: Color = brandColor.copy(alpha = 0.05f)
    private set

// Gradients
private var gradientStops = listOf(
    brandColor,
    brandColor.copy(alpha = .5f),
    brandColor
)

/**
 * With three evenly spaced stops, the brush runs full brand colour at the left edge, 50% alpha at
 * the centre and full colour at the right; verticalGradient does the same from top to bottom.
 */
var horizontalGradient: Brush = Brush.horizontalGradient(gradientStops)
    private set

var verticalGradient: Brush = Brush.verticalGradient(gradientStops)
    private set

/**
 * Fixed to LightBlue rather than the brand colour; the selection background uses it at 25% alpha.
 */
val textSelectionColors = TextSelectionColors(
    handleColor = LightBlue,
    backgroundColor = LightBlue.copy(alpha = 0.25f)
)

// Reads the brand color from resources and recomputes the values derived from it
@Composable
fun SetBrandColors() {
    // colorResource needs a composition, which is why this function is @Composable; it rewrites
    // the shared vars on every recomposition of SNUITheme.
    brandColor = colorResource(R.color.primary)
    brandElevation = brandColor.copy(alpha = 0.05f)

    // The brushes take the stop list as it is when they are built, so both are recreated after the
    // new stops.
    gradientStops = listOf(
        brandColor,
        brandColor.copy(alpha = .5f),
        brandColor
    )

    horizontalGradient = Brush.horizontalGradient(gradientStops)

    verticalGradient = Brush.verticalGradient(gradientStops)
}

val paper: Color get() = Paper
val mist: Color get() = Mist
val silver: Color get() = Silver
val cream: Color get() = Cream
val ivory: Color get() = Ivory
val slate: Color get() = Slate

val teal: Color get() = Teal
val ocean: Color get() = Ocean
val sand: Color get() = Sand
val amber: Color get() = Amber
val coral: Color get() = Coral
val rose: Color get() = Rose

val pearl: Color get() = Pearl
val fog: Color get() = Fog
val frost: Color get() = Frost
val lilac: Color get() = Lilac

/** The palette and the colours the widgets name by their role, as one holder (ThemeColors.teal, ThemeColors.error, ...). */
object ThemeColors {
    val white: Color get() = White
    val darkBlue: Color get() = DarkBlue
    val midBlue: Color get() = MidBlue
    val lightBlue: Color get() = LightBlue
    val navy: Color get() = Navy
    val paper: Color get() = Paper
    val mist: Color get() = Mist
    val silver: Color get() = Silver
    val cream: Color get() = Cream
    val ivory: Color get() = Ivory
    val slate: Color get() = Slate
    val teal: Color get() = Teal
    val ocean: Color get() = Ocean
    val sand: Color get() = Sand
    val amber: Color get() = Amber
    val coral: Color get() = Coral
    val rose: Color get() = Rose
    val pearl: Color get() = Pearl
    val fog: Color get() = Fog
    val frost: Color get() = Frost
    val lilac: Color get() = Lilac
    /**
     * The qualified names reach the top-level vars; an unqualified brandColor here would name this
     * getter itself and recurse.
     */
    val brandColor: Color get() = snui.ui.theme.brandColor
    val horizontalGradient: Brush get() = snui.ui.theme.horizontalGradient

    // colours by role
    val darkText: Color get() = Navy
    val onBrand: Color get() = White
    val disabled: Color get() = Cream
    val divider: Color get() = Silver
    /**
     * error and alertBadgeBackground share Frost, and divider and inactiveTrack share Silver, so
     * changing one palette value moves both roles.
     */
    val error: Color get() = Frost
    val success: Color get() = Teal
    val inProgress: Color get() = Coral
    val progressTrack: Color get() = Mist
    val inactiveTrack: Color get() = Silver
    val toggleThumb: Color get() = White
    val alertBadgeBackground: Color get() = Frost
}

/** The strip behind a credit score on a report card. */
val ScoreBackground: Color get() = Mist
