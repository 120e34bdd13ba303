/*
 * Describes one loan milestone: its completion and current flags plus the fields of its
 * definition. toMap nests the definition fields under loan_milestone_definition, which is the
 * shape LoanMilestoneParser reads, so the keys written here are the keys read back. The companion
 * offers that parser and a mapper from the LoanMilestoneFragment model.
 */
package app.loan

import app.fragments.LoanMilestoneFragment
import org.json.JSONObject

data class LoanMilestone(
    val isComplete: Boolean = false,
    val step: Int = 0,
    val name: String = "",
    val description: String = "",
    val clientMessage: String = "",
    val partnerMessage: String = "",
    val originatorMessage: String = "",
    val statusMessageCompleted: String = "",
    val statusMessageInProgress: String = "",
    val statusMessageNotStarted: String = "",
    val isCurrentMilestone: Boolean = false,
) {

    /**
     * The description is written twice, once as top-level notes and once inside the definition,
     * and the parser takes it back from notes.
     */
    fun toMap(): Map<String, Any> = mapOf(
        "completed" to isComplete,
        "isCurrentMilestone" to isCurrentMilestone,
        // The milestone's notes are held in the description field.
        "notes" to description,
        "loan_milestone_definition" to mapOf(
            "step" to step,
            "name" to name,
            "description" to description,
            "client_msg" to clientMessage,
            "partner_msg" to partnerMessage,
            "originator_msg" to originatorMessage,
            "status_msg_completed" to statusMessageCompleted,
            "status_msg_in_progress" to statusMessageInProgress,
            "status_msg_not_started" to statusMessageNotStarted,
        )
    )

    companion object {
        val parser: (JSONObject) -> LoanMilestone = LoanMilestoneParser
        val fromModel: (LoanMilestoneFragment) -> LoanMilestone = LoanMilestoneFromModel
    }
}
