package app.loan

import app.fragments.LoanAppUserFragment
import app.json2.DateFormats
import app.json2.DateParser
import app.json2.optBoolean
import app.json2.optDate
import app.json2.optInt
import app.json2.optString
import unnamed.AppUsersQuery
import org.json.JSONObject
import java.util.Date

data class LoanAppInfo(
    val id: LoanReference,
    val loanId: String?,
    val submitted: Boolean,
    val submittedAt: Date?,
    val createdAt: Date?,
    val createdAtIndex: Int?,
    val totalPhases: Int?,
    val phasesComplete: Int?,
    val updatedAt: Date?
) {
    fun toMap() = mapOf(
        "" to id.guid,
        "loan_id" to loanId,
        "submitted" to submitted,
        "submitted_at" to submittedAt?.let(DateFormats::formatDate),
        "created_at" to createdAt,
        "created_at_index" to createdAtIndex,
        "updated_at" to updatedAt,
        "total_phases" to totalPhases,
        "phases_complete" to phasesComplete,
    )

    companion object {
        val parser = { it: JSONObject ->
            LoanAppInfo(
                it.parseRequiredField(LoanEntityType.LOAN_APP, ""),
                it.optString("loan_id"),
                it.optBooleanValue("submitted", false),
                DateParser.parseDate(it.optString("submitted_at")),
                it.optDate("created_at"),
                it.optIntValue("created_at_index", 0),
                it.optIntValue("total_phases", 0),
                it.optIntValue("phases_complete", 0),
                it.optDate("updated_at"),
            )
        }

        val recordParser = { n: AppUsersQuery.UserLoanApp? ->
            LoanAppInfo(
                id = LoanReference(LoanEntityType.LOAN_APP, n?.guid ?: ""),
                loanId = n?.loanId,
                submitted = n?.submitted ?: false,
                submittedAt = n?.submittedAt,
                createdAt = n?.createdAt,
                createdAtIndex = n?.createdAtIndex,
                totalPhases = n?.totalPhases,
                phasesComplete = n?.phasesComplete,
                updatedAt = n?.updatedAt,
            )
        }

        val responseParser = { n: LoanAppUserFragment.UserLoanApp? ->
            LoanAppInfo(
                LoanReference(LoanEntityType.LOAN_APP, n?.guid ?: ""),
                n?.loanId,
                n?.submitted ?: false,
                n?.submittedAt,
                n?.createdAt,
                n?.createdAtIndex,
                n?.totalPhases,
                n?.phasesComplete,
                n?.updatedAt,
            )
        }
    }
}
