package navigation.material.sheet

import i0.LoanDetailsHeaderFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import m0.HideCallback
import m0.MutableState

/**
 * Hides the sheet in a coroutine on the given scope, so hide() returns before hiding has finished.
 */
class SheetHostHider(
    private val scope: CoroutineScope,
    private val sheetState: LoanDetailsHeaderFragment,
    private val visible: MutableState<Boolean>,
) : HideCallback {
    // Sets the flag while the sheet is being hidden and always clears it afterwards,
    // also when hiding fails or is cancelled.
    override fun hide() {
        scope.launch {
            visible.value = true
            try {
                sheetState.hideSheet()
            } finally {
                visible.value = false
            }
        }
    }
}
