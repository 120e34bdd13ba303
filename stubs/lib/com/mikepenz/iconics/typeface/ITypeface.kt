// Stand-in for Android-Iconics' ITypeface (com.mikepenz:iconics-core, not served by the project's repositories):
// only the members the app uses.
package com.mikepenz.iconics.typeface

/** An icon font: its font resource, the prefix its icon names start with, and the icon of a name. */
interface ITypeface {
    val fontRes: Int
    val mappingPrefix: String
    fun getIcon(key: String): IIcon
}
