/*
 * Maps a LoanMilestoneFragment model to a LoanMilestone. The flags come from the model, and the
 * step, name, description and message fields come from its optional definition.
 */
package app.loan

import app.fragments.LoanMilestoneFragment
import app.json2.hasValue

internal object LoanMilestoneFromModel : (LoanMilestoneFragment) -> LoanMilestone {
    override fun invoke(model: LoanMilestoneFragment): LoanMilestone {
        // When the definition is null, each field taken from it falls back: step becomes 0 and the
        // strings become empty. The three status messages are set empty in every case.
        val definition = model.loan_milestone_definition

        // A missing completed value counts as not complete.
        return LoanMilestone(
            isComplete = model.completed.hasValue(),
            isCurrentMilestone = model.isCurrentMilestone,
            step = definition?.step ?: 0,
            name = definition?.name.orEmpty(),
            description = definition?.description.orEmpty(),
            clientMessage = definition?.client_msg.orEmpty(),
            partnerMessage = definition?.partner_msg.orEmpty(),
            originatorMessage = definition?.originator_msg.orEmpty(),
            statusMessageCompleted = "",
            statusMessageInProgress = "",
            statusMessageNotStarted = "",
        )
    }
}
