package views

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle

// The text styles of a row of the earlier AUS findings list, in the app's type scale.

/** The run label and number in the coloured column. */
internal val Typography.label: TextStyle get() = caption

/** The run's risk assessment. */
internal val Typography.title: TextStyle get() = subtitle1
