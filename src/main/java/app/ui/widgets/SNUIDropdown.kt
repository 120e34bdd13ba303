/*
 * Shows a labelled input whose value is one entry of items, with an icon that opens a menu listing
 * every item. Two remembered states drive it, whether the menu is open and which index is
 * selected, and choosing an item updates the index and passes that item's text to onValueChange.
 */
package app.ui.widgets

import com.ralmetia.loans.client.s__27013.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import snui.ui.theme.typography

@Composable
fun SNUIDropdown(
    items: List<String>,
    label: String,
    onValueChange:(String) -> Unit,
    initialIndex: Int = 0,
    enabled:Boolean = false,
    placeholder: String = ""
) {
    // Both states persist across recompositions, and because remember has no key, later changes to
    // initialIndex are ignored once the widget is composed.
    var dropdownExpanded by remember { mutableStateOf(false) }
    var selectedIndex by remember { mutableStateOf(initialIndex) }

    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The value reads items[selectedIndex], so an empty list or an initialIndex outside 0
        // until items.size throws. The icon click is the only way to open the menu, and
        // onValueChange is also passed to the input.
        SNUIInput(
            label,
            label,
            modifier = Modifier.fillMaxWidth(1.0f),
            value = items[selectedIndex],
            readOnly = enabled,
            placeholderText = placeholder,
            onClickIcon = {
                dropdownExpanded = true
            },
            icon = R.drawable.snui_dropdown_icon,
            onValueChange = onValueChange
        )

        // The menu stays open until a dismissal outside it or an item click sets dropdownExpanded
        // back to false.
        DropdownMenu(
            expanded = dropdownExpanded,
            onDismissRequest = { dropdownExpanded = false },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 0.dp),
        ) {
            // Picking an item changes the shown text, reports the value and closes the menu.
            items.forEachIndexed { index, item ->
                DropdownMenuItem(
                    onClick = {
                        selectedIndex = index
                        onValueChange(item)
                        dropdownExpanded = false
                    }
                ) {
                    Text(
                        text = item,
                        style = typography.body1
                    )
                }
            }
        }
    }

}
