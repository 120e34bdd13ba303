/*
 * Reacts to a failed draft submission, either by resubmitting once or by marking the document
 * failed, reporting the error and clearing ready.
 */
package borrower.dashboard

import app.json2.getString
import app.json2.setValueSafe as setStatus
import cards.CardModel
import cards.CardModel.Document.SubmitStatus
import com.ralmetia.loans.client.app.R
import java.io.FileNotFoundException
import kotlinx.coroutines.launch

/**
 * Error handler for document submission failures.
 *
 * Handles retry logic and error reporting for draft document submissions.
 */
internal class SubmitErrorHandler(
    private val retry: Boolean,
    private val vm: BorrowerObsaFenViewModel,
    private val doc: CardModel.Document,
) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        // Resubmits only when this handler's retry flag is false, launching under vm.submitJob and
        // passing true for the new attempt.
        if (error is FileNotFoundException && retry.not()) {
            vm.launch(vm.submitJob) { vm.submitDraft(doc, true).join() }
        } else {
            doc.submitStatus.setStatus(SubmitStatus.FAILED)
            vm.reportErrorMessage(error, vm.getString(R.string.submit_failed))
            vm.ready = false
        }
    }
}
