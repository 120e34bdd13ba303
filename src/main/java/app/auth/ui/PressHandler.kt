package app.auth.ui

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

internal class PressHandler(
    private val focusRequester: FocusManager
) : (Offset) -> Unit {
    /**
     * The press offset is ignored; any press just clears the focus.
     */
    override fun invoke(offset: Offset) {
        focusRequester.clearFocus()
    }
}
