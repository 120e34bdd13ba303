/*
 * Models a loan application's progress and flags, read from a JSON response and mirrored back to a
 * snake_case map. The private parser pulls each field with explicit defaults and feeds the
 * constructor, and responseConverter wraps that parser. toSerializedMap is the reverse mapping,
 * handed to the request serializer.
 */
package app.loan

import app.json.jsonRequestConverter
import app.json.jsonResponseConverter
import app.json2.optBoolean
import app.json2.optInt
import app.json2.optBoolean as optBooleanValue
import app.json2.optInt as optIntValue
import app.json2.optNonBlankString
import org.json.JSONObject

data class LoanAppStatus(
    val loanAppID: LoanReference? = null,
    val inProgress: Boolean = false,
    val hasLoan: Boolean = false,
    val allowChanges: Boolean = false,
    val rejected: Boolean = false,
    val useEmbedded: Boolean = false,
    val phasesComplete: Int = 0,
    val totalPhases: Int = 1,
    val submitted: Boolean = false
) {
    /**
     * The inProgress flag is written under the "started" key, the same key the parser reads it
     * from.
     */
    fun toSerializedMap(): Map<String, Any?> = mapOf(
        "loan_app_id" to loanAppID?.guid,
        "started" to inProgress,
        "has_loan" to hasLoan,
        "use_embedded" to useEmbedded,
        "allow_changes" to allowChanges,
        "rejected" to rejected,
        "phases_complete" to phasesComplete,
        "total_phases" to totalPhases,
        "submitted" to submitted
    )
    companion object {
        // Any non-null id, including a blank one, becomes a LOAN_APP reference, and null stays
        // null.
        fun loanAppIdFrom(id: String?): LoanReference? =
            id?.let { LoanReference(LoanEntityType.LOAN_APP, id) }

        // Defaults passed here mirror the constructor defaults: false for flags, 0 for
        // phases_complete and 1 for total_phases.
        private val parser: (JSONObject) -> LoanAppStatus = { json ->
            val startedVal = json.optBooleanValue("started", false)
            val hasLoanVal = json.optBooleanValue("has_loan", false)
            val useEmbeddedVal = json.optBooleanValue("use_embedded", false)
            val allowChangesVal = json.optBooleanValue("allow_changes", false)
            val rejectedVal = json.optBooleanValue("rejected", false)
            val phasesCompleteVal = json.optIntValue("phases_complete", 0)
            val totalPhasesVal = json.optIntValue("total_phases", 1)
            val submittedVal = json.optBooleanValue("submitted", false)
            LoanAppStatus(
                loanAppID = loanAppIdFrom(json.optNonBlankString("loan_app_id")),
                inProgress = startedVal,
                hasLoan = hasLoanVal,
                allowChanges = allowChangesVal,
                rejected = rejectedVal,
                useEmbedded = useEmbeddedVal,
                phasesComplete = phasesCompleteVal,
                totalPhases = totalPhasesVal,
                submitted = submittedVal
            )
        }

        // Wraps the parser for use as a JSON response converter.
        val responseConverter = jsonResponseConverter(parser)
        private val requestSerializer = jsonRequestConverter<LoanAppStatus>(LoanAppStatus::toSerializedMap)
    }
}
