/*
 * Defines the theme's font families and text styles: the Material Typography that SNUITheme passes
 * to MaterialTheme, and two larger display styles provided through LocalExtendedTypography. Each
 * TextStyle names a family and a weight, and the family picks the font file registered for that
 * weight.
 */
package snui.ui.theme

import androidx.compose.material.Typography
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import snui.R

/**
 * Weights select files: Black resolves to brand_medium and Bold to brand_regular, so h1, h2 and
 * display2 draw with brand_regular and display1 with brand_medium.
 */
private val brandFontFamily = FontFamily(
    Font(R.font.brand_medium, weight = FontWeight.Black),
    Font(R.font.brand_regular, weight = FontWeight.Bold)
)

/**
 * Every Material style from h3 down uses this family, including body1, body2 and caption.
 */
private val headingFontFamily = FontFamily(
    Font(R.font.heading_regular, weight = FontWeight.Normal),
    Font(R.font.heading_semibold, weight = FontWeight.SemiBold),
    Font(R.font.heading_bold, weight = FontWeight.Bold),
)

val bodyFontFamily = FontFamily(
    Font(R.font.body_regular, weight = FontWeight.Normal),
    Font(R.font.body_semibold, weight = FontWeight.SemiBold),
    Font(R.font.body_bold, weight = FontWeight.Bold),
    Font(R.font.body_light, weight = FontWeight.Light),
    Font(R.font.body_medium, weight = FontWeight.Medium),
    Font(R.font.body_italic, weight = FontWeight.ExtraBold),
)

/**
 * Styles not named here, such as h5, h6 and overline, keep Material's defaults.
 */
val typography = Typography(

    h1 = TextStyle(
        fontFamily = brandFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 28.sp,
        lineHeight = 36.sp
    ),
    h2 = TextStyle(
        fontFamily = brandFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 24.sp,
        lineHeight = 32.sp

    ),
    h3 = TextStyle(
        fontFamily = headingFontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 22.sp,
        lineHeight = 32.sp
    ),
    h4 = TextStyle(
        fontFamily = headingFontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 20.sp,
        lineHeight = 30.sp
    ),
    button = TextStyle(
        fontFamily = headingFontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 17.sp,
        lineHeight = 24.sp
    ),
    subtitle1 = TextStyle(
        fontFamily = headingFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 17.sp,
        lineHeight = 24.sp
    ),
    subtitle2 = TextStyle(
        fontFamily = headingFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 15.sp,
        lineHeight = 22.sp
    ),
    body1 = TextStyle(
        fontFamily = headingFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 17.sp,
        lineHeight = 24.sp
    ),
    body2 = TextStyle(
        fontFamily = headingFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 15.sp,
        lineHeight = 22.sp
    ),
    caption = TextStyle(
        fontFamily = headingFontFamily,
        fontWeight = FontWeight.Normal,
        fontSize = 13.sp,
        lineHeight = 18.sp
    ),
)

/**
 * The fallback when read outside SNUITheme: both styles are TextStyle.Default. Because the local
 * is static, a newly provided value recomposes everything under the provider, not only its
 * readers.
 */
val LocalExtendedTypography = staticCompositionLocalOf {
    ExtendedTypography(
        TextStyle.Default,
        TextStyle.Default
    )
}

/**
 * SNUITheme provides this value, overriding the fallback above.
 */
val DefaultExtendedTypography = ExtendedTypography(
    display1 = TextStyle(
        fontFamily = brandFontFamily,
        fontWeight = FontWeight.Black,
        fontSize = 48.sp,
        lineHeight = 56.sp
    ),
    display2 = TextStyle(
        fontFamily = brandFontFamily,
        fontWeight = FontWeight.Bold,
        fontSize = 36.sp,
        lineHeight = 48.sp
    )
)
