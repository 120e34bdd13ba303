/*
 * Holds an optional borrower context with flags for whether it changed or is invalid.
 */
package borrower.dashboard.state

import app.borrower.BorrowerContext

/**
 * Represents the state of [app.borrower.BorrowerContext].
 */
data class BorrowerContextState(
    val borrowerContext: BorrowerContext? = null,
    val contextChanged: Boolean = false,
    val contextInvalid: Boolean = false
) {
    companion object {

        fun contextInvalid() : BorrowerContextState = INVALID

        fun empty(): BorrowerContextState = EMPTY

        /**
         * These are single shared instances, so every empty() or contextInvalid() call returns the
         * same object.
         */
        private val EMPTY = BorrowerContextState()
        private val INVALID = BorrowerContextState(contextInvalid = true)
    }
}
