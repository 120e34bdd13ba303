/*
 * Holds an optional title and subtitle together with one DrawerItemInfo.
 */
package com.ralmetia.snui.widget

data class BorrowerContextDrawerInfo(
    val title: String?,
    val subtitle: String?,
    val drawerItem: DrawerItemInfo
)
