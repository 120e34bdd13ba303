package app.loan

import app.fragments.LoanMilestoneFragment
import app.json2.hasValue

internal object LoanMilestoneFromModel : (LoanMilestoneFragment) -> LoanMilestone {
    /**
     * A missing definition leaves step at 0 and every text field empty.
     */
    override fun invoke(model: LoanMilestoneFragment): LoanMilestone {
        val definition = model.loanMilestoneDefinition

        // Completion is true whenever the model's completed value is present, whatever that value
        // holds.
        return LoanMilestone(
            isComplete = model.completed.hasValue,
            isCurrentMilestone = model.isCurrentMilestone,
            step = definition?.step ?: 0,
            name = definition?.name.orEmpty(),
            description = definition?.description.orEmpty(),
            clientMessage = definition?.clientMsg.orEmpty(),
            partnerMessage = definition?.partnerMsg.orEmpty(),
            originatorMessage = definition?.originatorMsg.orEmpty(),
            statusMessageCompleted = "",
            statusMessageInProgress = "",
            statusMessageNotStarted = "",
        )
    }
}
