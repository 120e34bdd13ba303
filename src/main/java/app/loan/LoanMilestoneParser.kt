/*
 * Builds a LoanMilestone from JSON in the shape that LoanMilestone.toMap writes. The flags come
 * from the top level, and the definition fields come from the nested loan_milestone_definition
 * object.
 */
package app.loan

import app.json2.optBoolean
import app.json2.optInt
import app.json2.optJsonObjectOrEmpty
import app.json2.optString
import app.json2.optStringOr
import org.json.JSONObject

internal object LoanMilestoneParser : (JSONObject) -> LoanMilestone {
    override fun invoke(json: JSONObject): LoanMilestone {
        // A missing definition object gives an empty one, so the reads below need no null check.
        val definition = json.optJsonObjectOrEmpty("loan_milestone_definition")

        return LoanMilestone(
            isComplete = json.optBoolean("completed", false),
            isCurrentMilestone = json.optBoolean("isCurrentMilestone", false),
            step = definition.optInt("step", 0),
            name = definition.optString("name"),
            description = json.optStringOr("notes", ""),
            clientMessage = definition.optString("client_msg"),
            partnerMessage = definition.optString("partner_msg"),
            originatorMessage = definition.optString("originator_msg"),
            statusMessageCompleted = definition.optString("status_msg_completed"),
            statusMessageInProgress = definition.optString("status_msg_in_progress"),
            statusMessageNotStarted = definition.optString("status_msg_not_started"),
        )
    }
}
