package com.ralmetia.snui.widget

/**
 * For items in the side panel
 */
data class DrawerItemInfo(
    val icon: Int,
    val title: String,
    val alertCount: Int = 0,
    val click: () -> Unit,
)
