package navigation.material.sheet

import kotlinx.coroutines.y_2
import r1.SheetValue

internal class SheetDismissListener(private val continuation: y_2<Unit>) :
    Function1<SheetValue, Unit> {
    /**
     * Any sheet value resumes the continuation; the value itself is not checked.
     */
    override fun invoke(value: SheetValue) {
        continuation.F(Unit)
    }
}
