package app.loan

import app.json2.optBooleanValue
import app.json2.optIntValue
import app.json2.optJsonObjectOrEmpty
import app.json2.optStringValue
import org.json.JSONObject

internal object LoanMilestoneParser : (JSONObject) -> LoanMilestone {
    override fun invoke(json: JSONObject): LoanMilestone {
        // A missing definition object yields an empty one, so every nested field falls back to its
        // default instead of failing.
        val definition = json.optJsonObjectOrEmpty("loan_milestone_definition")

        // Description comes from top-level "notes", not from the definition's "description",
        // matching how toMap writes notes.
        return LoanMilestone(
            isComplete = json.optBooleanValue("completed", defaultValue = false),
            isCurrentMilestone = json.optBooleanValue("isCurrentMilestone", defaultValue = false),
            step = definition.optIntValue("step", defaultValue = 0),
            name = definition.optStringValue("name"),
            description = json.optStringValue("notes"),
            clientMessage = definition.optStringValue("client_msg"),
            partnerMessage = definition.optStringValue("partner_msg"),
            originatorMessage = definition.optStringValue("originator_msg"),
            statusMessageCompleted = definition.optStringValue("status_msg_completed"),
            statusMessageInProgress = definition.optStringValue("status_msg_in_progress"),
            statusMessageNotStarted = definition.optStringValue("status_msg_not_started"),
        )
    }
}
