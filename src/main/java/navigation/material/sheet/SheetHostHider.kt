package navigation.material.sheet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState

/**
 * Hides the sheet in a coroutine on the given scope, so hide() returns before hiding has finished.
 */
@OptIn(ExperimentalMaterialApi::class)
class SheetHostHider(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val visible: MutableState<Boolean>,
) : HideCallback {
    // Sets the flag while the sheet is being hidden and always clears it afterwards,
    // also when hiding fails or is cancelled.
    override fun hide() {
        scope.launch {
            visible.value = true
            try {
                sheetState.hide()
            } finally {
                visible.value = false
            }
        }
    }
}
