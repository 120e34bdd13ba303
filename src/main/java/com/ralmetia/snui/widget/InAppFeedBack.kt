/*
 * Holds a feedback entry's new-flag, optional title and click callback.
 */
package com.ralmetia.snui.widget

data class InAppFeedBack(
    val showNew: Boolean,
    val title: String?,
    val click: () -> Unit
)
