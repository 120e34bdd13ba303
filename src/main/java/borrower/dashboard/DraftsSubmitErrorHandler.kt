package borrower.dashboard

import kotlinx.coroutines.flow.update

/**
 * Updates the screen state, the drafts flag and the ready flow after a drafts submission.
 */
internal class DraftsSubmitErrorHandler(
    private val vm: BorrowerObsaFenViewModel,
    private val retry: Boolean,
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        vm.screenState = vm.query.withSubmitting(true)
        vm.hasDrafts = !vm.query.drafts.isEmpty()
        // With retry the flow takes the current ready flag; without it the flow is set false.
        vm.readyFlow.update { if (retry) vm.ready else retry }
    }
}
