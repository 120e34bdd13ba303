/*
 * Bridges a callback to a coroutine: invoking it with any ModalBottomSheetValue resumes the held
 * continuation with Unit, whichever value arrived.
 */
package navigation.material.sheet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

@OptIn(ExperimentalMaterialApi::class)
internal class SheetDismissListener(private val continuation: CancellableContinuation<Unit>) :
    Function1<ModalBottomSheetValue, Unit> {
    override fun invoke(value: ModalBottomSheetValue) {
        continuation.resume(Unit)
    }
}
