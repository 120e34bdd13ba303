/*
 * Position callback that clears focus from whichever element holds it; the offset is ignored.
 */
package app.compose.widgets

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

internal class ClearFocusAction(private val focusManager: FocusManager) : (Offset) -> Unit {

    override fun invoke(offset: Offset) {
        focusManager.clearFocus()
    }

}
