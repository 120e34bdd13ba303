/*
 * Data for one bottom navigation entry, where selected can change.
 */
package app.ui.widgets

data class BottomNavItem(
    val icon: Int,
    val iconDescription: String,
    val label: String,
    var selected: Boolean,
    val onClick: () -> Unit
)
