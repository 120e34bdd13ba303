/*
 * Models one loan application and builds it from three sources: a JSON object, an AppUsersQuery
 * record, or a LoanAppUserFragment record. toMap turns the fields back into a snake_case key map.
 * The JSON parser fills missing counts with 0, while both record parsers pass nulls through
 * unchanged.
 */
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
    /**
     * submittedAt is formatted to a string with DateFormats, while createdAt and updatedAt stay
     * Date objects. The id's guid goes under the same key that parser passes to
     * parseRequiredField.
     */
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
        // The id is built by parseRequiredField as a LOAN_APP reference. submitted_at is read as a
        // string and run through DateParser, while created_at and updated_at use optDate.
        val parser = { it: JSONObject ->
            LoanAppInfo(
                parseRequiredField(it, LoanEntityType.LOAN_APP, ""),
                it.optString("loan_id"),
                it.optBoolean("submitted", false),
                DateParser.parseDate(it.optString("submitted_at")),
                it.optDate("created_at"),
                it.optInt("created_at_index", 0),
                it.optInt("total_phases", 0),
                it.optInt("phases_complete", 0),
                it.optDate("updated_at"),
            )
        }

        // A null record still yields an instance: a LOAN_APP reference with an empty guid,
        // submitted false, and every other field null.
        val recordParser = { n: AppUsersQuery.User_loan_app? ->
            LoanAppInfo(
                id = LoanReference(LoanEntityType.LOAN_APP, n?.guid ?: ""),
                loanId = n?.loan_id,
                submitted = n?.submitted ?: false,
                submittedAt = n?.submitted_at,
                createdAt = n?.created_at,
                createdAtIndex = n?.created_at_index,
                totalPhases = n?.total_phases,
                phasesComplete = n?.phases_complete,
                updatedAt = n?.updated_at,
            )
        }

        // Same mapping as recordParser, but for the fragment's loan app type, so a null input
        // yields the same fallback values.
        val responseParser = { n: LoanAppUserFragment.User_loan_app? ->
            LoanAppInfo(
                LoanReference(LoanEntityType.LOAN_APP, n?.guid ?: ""),
                n?.loan_id,
                n?.submitted ?: false,
                n?.submitted_at,
                n?.created_at,
                n?.created_at_index,
                n?.total_phases,
                n?.phases_complete,
                n?.updated_at,
            )
        }
    }
}
