package app.theme

import androidx.compose.ui.text.font.FontFamily

/** The body font of the app theme, under the package some screens import it from. */
val AppFontFamily: FontFamily get() = snui.ui.theme.bodyFontFamily
