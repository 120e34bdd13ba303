/*
 * Maps the names the dashboard composables use onto existing SNUI helpers, Material theme slots
 * and CardModel.Document fields. Each is a single forwarding call or getter with no logic or state
 * of its own, so callers read the dashboard names while every value still comes from one source.
 */
package dashboard.ui

import androidx.compose.foundation.clickable
import androidx.compose.material.Colors
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import cards.CardModel
import snui.util.toIconLabel
import snui.util.toIdentifier

// The dashboard cards name the SNUI helpers, theme values and card fields as below; each is the
// helper, value or field of the same meaning.

/** The drawable of an "sn-icon-..." name (0 when the app has none). */
@Composable
internal fun iconResourceId(icon: String?): Int = icon.toIdentifier()

/** The spoken label of an "sn-icon-..." name. */
@Composable
internal fun iconDescription(icon: String?): String? = icon.toIconLabel()

/** A "#RRGGBB" color as an ARGB int. */
internal fun hexToColorInt(hex: String): Int = android.graphics.Color.parseColor(hex)

/** A card that takes taps only when [enabled]. */
internal fun Modifier.clickableItem(enabled: Boolean, onClick: () -> Unit): Modifier =
    clickable(enabled = enabled, onClick = onClick)

/** The text and icon color of the dashboard buttons: the theme's text color on its cards. */
internal val Colors.pearl: Color get() = onSurface

/**
 * Each style alias reads the current Typography slot on every access. A theme that sets overline,
 * subtitle1, body1 or button therefore changes every card that uses label, title, bodyStyle or
 * buttonStyle.
 */
internal val Typography.label: TextStyle get() = overline
internal val Typography.title: TextStyle get() = subtitle1
internal val Typography.bodyStyle: TextStyle get() = body1
internal val Typography.buttonStyle: TextStyle get() = button

/** Whether the document card takes taps. */
internal val CardModel.Document.enabled: Boolean get() = clickable

/** The document card's trailing icon. */
internal val CardModel.Document.icon: String? get() = actionIcon
