/*
 * Passes each semantics receiver, with the stored constraintSet, to a0_2.a.
 */
package dashboard.ui

import m2.a0_2

import x1.y_2

class SemanticsBinder(
    private val constraintSet: m2.y_2,
) : (y_2) -> Unit {

    override fun invoke(semantics: y_2) {
        a0_2.a(semantics, constraintSet)
    }
}
