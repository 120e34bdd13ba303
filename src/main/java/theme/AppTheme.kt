/*
 * Gives the app's screens one set of names for the SNUI theme. The composable wrappers all run
 * snui.ui.theme.SNUITheme. The objects and top-level properties read colors from ThemeColors and
 * text styles from snui.ui.theme.typography. Nearly every value is a getter, so each read goes
 * back to the SNUI source and does not keep a copy; only the AppDimensions sizes are stored.
 * Several names here return the same value: accentColor, AppColors.accent, TabIndicatorColor,
 * ScoreGaugeColor and getBrandColor are all ThemeColors.brandColor.
 */
package theme

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.json2.isAccentColorDark as contextAccentColorDark
import snui.ui.theme.ThemeColors
import snui.ui.theme.bodyFontFamily
import snui.util.isDarkColor

/**
 * The app's theme for Compose screens: the SNUI theme (snui.ui.theme) under the names the screens
 * use. The brand (accent) color is the app's R.color.primary, read by SNUITheme.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) = snui.ui.theme.SNUITheme(content = content)

/** The same theme under the name the older screens use. */
@Composable
fun SNTheme(content: @Composable () -> Unit) = snui.ui.theme.SNUITheme(content = content)

/**
 * Unlike AppTheme and SNTheme, this form passes darkTheme through; a caller that leaves it out
 * gets false.
 */
@Composable
fun SNUITheme(darkTheme: Boolean = false, content: @Composable () -> Unit) =
    snui.ui.theme.SNUITheme(darkTheme, content)

/** The SNUI palette, read as SNUITheme.colors.X. */
object SNUITheme {
    // Returns the ThemeColors object itself, so SNUITheme.colors.X and ThemeColors.X are the same
    // read; Kotlin sends SNUITheme(...) calls to the function above and SNUITheme.colors to this
    // object.
    val colors: ThemeColors get() = ThemeColors
}

/** The theme's colors and dimensions, read as AppTheme.colors.X / AppTheme.dimensions.X. */
object AppTheme {
    /**
     * Both getters return the shared singleton objects, so every read gives the same AppColors or
     * AppDimensions instance.
     */
    val colors: AppColors get() = AppColors
    val dimensions: AppDimensions get() = AppDimensions
}

/**
 * An alias for the AppTheme object's type, not for the composable function of the same name.
 */
typealias AppThemeValues = AppTheme

object AppColors {
    /** The status bar sits on the screens' white background (dark icons). */
    val statusBar: Color get() = ThemeColors.white
    /**
     * Read again on every access, so it always matches ThemeColors.brandColor.
     */
    val accent: Color get() = ThemeColors.brandColor
}

object AppDimensions {
    /**
     * Stored constants, unlike the color getters: both are 4 dp, but they are separate values, so
     * changing one leaves the other as it is.
     */
    val elevation: Dp = 4.dp
    val cardElevation: Dp = 4.dp
}

/** The brand color; the accent of toolbars, tabs and badges. */
val accentColor: Color get() = ThemeColors.brandColor

/** Text and icons drawn on the accent color: white on a dark accent, the dark text color otherwise. */
val onAccentColor: Color
    get() = if (accentColor.isDarkColor()) ThemeColors.white else ThemeColors.lightBlue

val badgeColor: Color get() = ThemeColors.alertBadgeBackground

/**
 * Same value as AppColors.statusBar; both read ThemeColors.white.
 */
val SystemBarColor: Color get() = ThemeColors.white

val TabIndicatorColor: Color get() = ThemeColors.brandColor

val ScoreGaugeColor: Color get() = ThemeColors.brandColor

@Composable
fun getBrandColor(): Color = ThemeColors.brandColor

/**
 * Reads the Context extension from app.json2, imported under the alias contextAccentColorDark,
 * which keeps it apart from this function of the same name.
 */
fun isAccentColorDark(context: Context): Boolean = context.contextAccentColorDark

/**
 * Has no declared type, so it takes the type of snui.ui.theme.typography; every style in
 * AppTypography, snuiTypography and SNTextStyles is looked up through it on each read.
 */
val typography get() = snui.ui.theme.typography

val AppFontFamily: FontFamily get() = bodyFontFamily

/** The text styles of the app's screens, on the SNUI type scale. */
object AppTypography {
    val h1: TextStyle get() = typography.h1
    val h2: TextStyle get() = typography.h2
    val h3: TextStyle get() = typography.h3
    val h4: TextStyle get() = typography.h4
    /**
     * heading and h4 give the same style, as do body and body1.
     */
    val heading: TextStyle get() = typography.h4
    val subtitle1: TextStyle get() = typography.subtitle1
    val subtitle2: TextStyle get() = typography.subtitle2
    val body: TextStyle get() = typography.body1
    val body1: TextStyle get() = typography.body1
    val body2: TextStyle get() = typography.body2
    val button: TextStyle get() = typography.button
    val caption: TextStyle get() = typography.caption
    val cardTitle: TextStyle get() = typography.subtitle1
    /**
     * copy builds a new TextStyle on every read: caption with SemiBold weight, every other
     * attribute taken from caption.
     */
    val cardStatus: TextStyle get() = typography.caption.copy(fontWeight = FontWeight.SemiBold)
}

/** The SNUI toolbar's text styles. */
object snuiTypography {
    val title: TextStyle get() = typography.subtitle1
    val subtitle: TextStyle get() = typography.caption
    /**
     * A new TextStyle on every read: caption with fontSize forced to 11 sp and weight Bold.
     */
    val badge: TextStyle get() = typography.caption.copy(fontSize = 11.sp, fontWeight = FontWeight.Bold)
}

object SNTextStyles {
    /**
     * Tabs use the button style unchanged.
     */
    val tab: TextStyle get() = typography.button
}

/** The palette colors the screens import from this package. */
val cream: Color get() = ThemeColors.cream
val coral: Color get() = ThemeColors.coral
val mist: Color get() = ThemeColors.mist
