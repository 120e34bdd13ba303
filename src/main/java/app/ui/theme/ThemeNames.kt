package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

/* The app theme (packages theme and snui.ui.theme) under the package some screens import it from. */

@Composable
fun AppTheme(content: @Composable () -> Unit) = theme.AppTheme(content)

@Composable
fun SNUITheme(darkTheme: Boolean = false, content: @Composable () -> Unit) = snui.ui.theme.SNUITheme(darkTheme, content)

val typography get() = snui.ui.theme.typography

val cream: Color get() = snui.ui.theme.cream

val mist: Color get() = snui.ui.theme.mist

val ScoreGaugeColor: Color get() = theme.ScoreGaugeColor

fun getBodyFontFamily(): FontFamily = snui.ui.theme.bodyFontFamily
