/*
 * Suspending callback that hands each received borrower context to the view model's
 * currentBorrowerContext through updateValue.
 */
package app.adapters

import app.borrower.BorrowerContext

import app.json2.setValueSafe as updateValue

internal class BorrowerContextCollector(private val viewModel: NewLoanDetailsViewModel) : suspend (BorrowerContext) -> Unit {
    override suspend fun invoke(borrowerContext: BorrowerContext) {
        viewModel.currentBorrowerContext.updateValue(borrowerContext)
    }
}
