// Stand-in for Android-Iconics' IIcon (com.mikepenz:iconics-core, not served by the project's repositories):
// only the member the app uses.
package com.mikepenz.iconics.typeface

/** One glyph of an icon font. */
interface IIcon {
    val character: Char
}
